/*
 * An ItemTouchHelper callback that allows vertical drags only and forwards each move between
 * positions to the adapter. It tells view holders implementing ItemTouchHelperViewHolder when they
 * are picked up and released.
 */
package com.briterio.schedule.reordering

import androidx.recyclerview.widget.RecyclerView
import androidx.recyclerview.widget.ItemTouchHelper

/**
 * Passes the drags of an ItemTouchHelper on to an [ItemTouchHelperAdapter].
 *
 * Drags start only from the handle (through [OnStartDragListener]) and items can't be swiped away,
 * since hiding a stage goes through its checkbox.
 */
class SimpleItemTouchHelperCallback(private val adapter: ItemTouchHelperAdapter) : ItemTouchHelper.Callback() {

    override fun isLongPressDragEnabled(): Boolean = false

    override fun isItemViewSwipeEnabled(): Boolean = false

    override fun getMovementFlags(recyclerView: RecyclerView, viewHolder: RecyclerView.ViewHolder): Int {
        val dragFlags = ItemTouchHelper.UP or ItemTouchHelper.DOWN
        // Up and down drag directions, with no swipe directions.
        return makeMovementFlags(dragFlags, 0)
    }

    override fun onMove(recyclerView: RecyclerView, source: RecyclerView.ViewHolder, target: RecyclerView.ViewHolder): Boolean {
        // Items of different view types can't swap; otherwise the adapter's answer decides whether
        // the move counts.
        if (source.itemViewType != target.itemViewType) {
            return false
        }

        return adapter.onItemMove(source.adapterPosition, target.adapterPosition)
    }

    override fun onSwiped(viewHolder: RecyclerView.ViewHolder, direction: Int) {
        adapter.onItemDismiss(viewHolder.adapterPosition)
    }

    override fun onSelectedChanged(viewHolder: RecyclerView.ViewHolder?, actionState: Int) {
        // Only the start of a drag or swipe notifies the holder; the end is reported through
        // clearView.
        if (actionState != ItemTouchHelper.ACTION_STATE_IDLE) {
            (viewHolder as? ItemTouchHelperViewHolder)?.onItemSelected()
        }

        super.onSelectedChanged(viewHolder, actionState)
    }

    override fun clearView(recyclerView: RecyclerView, viewHolder: RecyclerView.ViewHolder) {
        // super resets the view first, then the holder undoes its own selected appearance.
        super.clearView(recyclerView, viewHolder)

        (viewHolder as? ItemTouchHelperViewHolder)?.onItemClear()
    }
}
