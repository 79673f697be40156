/*
 * Callback that receives a measured ImageView and raises the feed list's bottom padding so the
 * list's last items can scroll clear of that view, leaving the other paddings unchanged.
 */
package com.briterio.feed.presentation

import android.widget.ImageView
import androidx.core.view.WindowInsetsCompat
import dev.chrisbanes.insetter.ViewState

class FeedFragmentOnViewCreatedClosure1x1(
   private val fragment: FeedFragment,
   private val insets: WindowInsetsCompat,
   private val initialState: ViewState,
   ): (ImageView) -> Unit {

   override fun invoke(afterLayout: ImageView) {
      val feedlist = fragment.binding.feedlist
      feedlist.setPadding(
         feedlist.paddingLeft, feedlist.paddingTop, feedlist.paddingRight,
         insets.systemWindowInsetBottom + initialState.paddings.bottom + afterLayout.measuredHeight
      )
   }
}
