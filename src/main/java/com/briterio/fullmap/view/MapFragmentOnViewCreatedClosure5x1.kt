/*
 * Toggles the category filter on click: hides it if filterCategoriesView under the anchor is
 * visible, otherwise shows it.
 */
package com.briterio.fullmap.view

import android.view.View
import com.briterio.fullmap.R

class MapFragmentOnViewCreatedClosure5x1(
  val anchor: View,
  val fragment: MapFragment,
) : (View) -> Unit {

  override fun invoke(clicked: View) {
    val filterView = anchor.findViewById<View>(R.id.filterCategoriesView)
    // A missing view gives null, which is not VISIBLE, so the filter is shown.
    if (filterView?.visibility == View.VISIBLE)
      fragment.hideCategoryFilterView()
    else
      fragment.showCategoryFilterView()
  }

}
