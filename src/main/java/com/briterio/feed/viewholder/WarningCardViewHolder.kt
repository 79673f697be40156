/*
 * Shows warning cards through the binding inherited from InfoCardViewHolder. It supplies the
 * warning container, title and body styles, and from inflates the warning row layout. mHasMaxLines
 * is set to false when the holder is built.
 */
package com.briterio.feed.viewholder

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.briterio.base.R

class WarningCardViewHolder
constructor(itemView: View) : InfoCardViewHolder(itemView) {

  override val containerStyle = R.style.cards_warning_container
  override val titleStyle = R.style.cards_warning_title
  override val bodyStyle = R.style.cards_warning_body

  init {
    mHasMaxLines = false
  }

  companion object {

    /**
     * Create a new instance which is used for this view holder.
     */
    @JvmStatic
    fun from(parent: ViewGroup): WarningCardViewHolder {
      val view = LayoutInflater.from(parent.context)
          .inflate(com.briterio.feed.R.layout.feed_card_warning, parent, false)
      return WarningCardViewHolder(view)
    }
  }
}
