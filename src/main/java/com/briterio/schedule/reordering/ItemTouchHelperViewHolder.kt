package com.briterio.schedule.reordering

/**
 * A view holder that shows when it is being dragged or swiped.
 */
interface ItemTouchHelperViewHolder {

    /**
     * The item was picked up for a drag or swipe.
     */
    fun onItemSelected()

    /**
     * The drag or swipe ended; the item returns to its normal state.
     */
    fun onItemClear()
}
