package com.briterio.base.decorator

import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView

/**
 * An adapter whose items are grouped under section headers that stay on top while the group scrolls.
 */
interface StickyHeaderAdapter<T : RecyclerView.ViewHolder> {

    /**
     * @return The adapter position of the header of the item's section
     */
    fun getHeaderPositionForItem(itemPosition: Int): Int

    fun onCreateHeaderViewHolder(parent: ViewGroup): T

    fun onBindHeaderViewHolder(holder: T, headerPosition: Int)
}
