package com.briterio.schedule.reordering

import androidx.recyclerview.widget.RecyclerView

/**
 * Starts a drag for an item, e.g. when its handle is touched.
 */
interface OnStartDragListener {

    fun onStartDrag(viewHolder: RecyclerView.ViewHolder)
}
