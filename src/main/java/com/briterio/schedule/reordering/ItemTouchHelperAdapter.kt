package com.briterio.schedule.reordering

/**
 * An adapter whose items can be moved (dragged) and dismissed (swiped) by an ItemTouchHelper.
 */
interface ItemTouchHelperAdapter {

    /**
     * An item was dragged from [fromPosition] to [toPosition]; returns whether it was moved.
     */
    fun onItemMove(fromPosition: Int, toPosition: Int): Boolean

    /**
     * The item at [position] was swiped away.
     */
    fun onItemDismiss(position: Int)
}
