/*
 * Places every schedule item on a grid: the stage index times stageWidth gives the column, and the
 * time since dataWindowStart times scale gives the vertical position and height. Each layout pass
 * scraps and re-adds all items, not only the visible ones. Scrolling is kept as two non-negative
 * pixel offsets that shift all children. Each offset is clamped between zero and the content size
 * minus the viewport, and scrollX and scrollY report them negated.
 */
package com.briterio.schedule.view.scheduleview

import android.view.View
import androidx.recyclerview.widget.RecyclerView
import kotlin.math.abs

/**
 * Lays out the performances of the vertical schedule: one column per stage, time running downwards.
 *
 * The initial offsets are the scrollX / scrollY this manager reported before (the content's translation).
 */
class VerticalScheduleLayoutManager(private val numStages: Int,
                                    private val stageWidth: Int,
                                    private val dataWindowStart: Long,
                                    private val dataWindowEnd: Long,
                                    private val scale: Double,
                                    private val initialScrollOffsetX: Int = 0,
                                    private val initialScrollOffsetY: Int = 0) : RecyclerView.LayoutManager(), IScheduleLayoutManager {

    /**
     * Scroll offsets in pixels, each within 0..max(total size - viewport size, 0).
     */
    private var currentScrollOffsetX = 0
    private var currentScrollOffsetY = 0

    private val totalWidth: Int
        get() = paddingLeft + numStages * stageWidth + paddingRight

    /**
     * Content height from the time window: a span of 3,600,000 with scale 0.001 gives 3600 px plus
     * vertical padding.
     */
    private val totalHeight: Int
        get() = paddingTop + ((dataWindowEnd - dataWindowStart) * scale).toInt() + paddingBottom

    override val scrollX: Int
        get() = -currentScrollOffsetX

    override val scrollY: Int
        get() = -currentScrollOffsetY

    override fun generateDefaultLayoutParams(): RecyclerView.LayoutParams {
        return RecyclerView.LayoutParams(stageWidth, RecyclerView.LayoutParams.WRAP_CONTENT)
    }

    /**
     * Scrolling stays off until a layout pass has added children.
     */
    override fun canScrollHorizontally(): Boolean {
        return childCount > 0
    }

    override fun canScrollVertically(): Boolean {
        return childCount > 0
    }

    override fun onLayoutChildren(recycler: RecyclerView.Recycler, state: RecyclerView.State) {
        // Offsets reset only when the data structure changed; a plain relayout keeps the current
        // scroll.
        if (state.didStructureChange()) {
            // abs turns a negated scroll value back into an offset: a stored -250 becomes 250.
            currentScrollOffsetX = abs(initialScrollOffsetX)
            currentScrollOffsetY = abs(initialScrollOffsetY)
        }

        detachAndScrapAttachedViews(recycler)

        // Clamped again because sizes may have changed: content 1000 px wide in a 1200 px view
        // gives a maximum of 0.
        currentScrollOffsetX = currentScrollOffsetX.coerceIn(0, (totalWidth - width).coerceAtLeast(0))
        currentScrollOffsetY = currentScrollOffsetY.coerceIn(0, (totalHeight - height).coerceAtLeast(0))

        (0 until itemCount).forEach { index ->
            val childView = recycler.getViewForPosition(index)

            if (childView !is ScheduleEntryView) {
                // Every item view must implement ScheduleEntryView.
                throw RuntimeException("Not a ScheduleEntryView")
            }

            addView(childView)
            layoutEntry(childView, childView)
        }
    }

    private fun layoutEntry(childView: View, entry: ScheduleEntryView) {
        // Only performances of a known stage have a place in the vertical schedule
        if (entry.entryType != ScheduleEntryView.EntryType.Performance || entry.categoryIndex == -1) {
            // Other entries get an empty box at the origin, so they take no space.
            layoutDecorated(childView, 0, 0, 0, 0)
            return
        }

        val left = paddingLeft + entry.categoryIndex * stageWidth - currentScrollOffsetX
        val top = paddingTop + ((entry.startTime - dataWindowStart) * scale).toInt() - currentScrollOffsetY
        val right = left + stageWidth
        // bottom is kept at or below top when endTime precedes startTime.
        val bottom = (paddingTop + ((entry.endTime - dataWindowStart) * scale).toInt() - currentScrollOffsetY).coerceAtLeast(top)

        // The exact box size goes into the layout params so that measuring gives the child that
        // size.
        childView.layoutParams?.let { lp ->
            lp.width = right - left
            lp.height = bottom - top
        }

        measureChildWithMargins(childView, 0, 0)
        layoutDecorated(childView, left, top, right, bottom)
    }

    override fun scrollHorizontallyBy(dx: Int, recycler: RecyclerView.Recycler, state: RecyclerView.State?): Int {
        if (childCount == 0) {
            return 0
        }

        val maxOffset = (totalWidth - width).coerceAtLeast(0)
        val newOffset = (currentScrollOffsetX + dx).coerceIn(0, maxOffset)
        // Returns the distance actually consumed: offset 950, maximum 1000 and dx 100 give 1000,
        // so 50 is returned and children move by -50.
        val calcedDx = newOffset - currentScrollOffsetX

        currentScrollOffsetX = newOffset
        offsetChildrenHorizontal(-calcedDx)

        return calcedDx
    }

    override fun scrollVerticallyBy(dy: Int, recycler: RecyclerView.Recycler, state: RecyclerView.State?): Int {
        if (childCount == 0) {
            return 0
        }

        val maxOffset = (totalHeight - height).coerceAtLeast(0)
        val newOffset = (currentScrollOffsetY + dy).coerceIn(0, maxOffset)
        // Same clamp vertically; a dy past either end consumes only what remains.
        val calcedDy = newOffset - currentScrollOffsetY

        currentScrollOffsetY = newOffset
        offsetChildrenVertical(-calcedDy)

        return calcedDy
    }
}
