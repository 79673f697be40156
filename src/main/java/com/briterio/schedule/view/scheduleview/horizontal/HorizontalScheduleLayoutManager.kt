/*
 * Places every adapter item of a time-based schedule grid at an absolute position and scrolls in
 * both directions by offsetting the attached children. Each ScheduleEntryView takes its x range
 * from its start and end times, measured from dataWindowStart and multiplied by scale. Its y range
 * comes from the RowDimensions entry at its categoryIndex. onLayoutChildren refills the grid; when
 * the structure has changed, it rebuilds all views and reapplies the initial scroll. Scroll state
 * lives in the child positions and, vertically, in currentScrollOffsetY.
 */
package com.briterio.schedule.view.scheduleview.horizontal

import android.content.Context
import android.util.AttributeSet
import android.util.SparseArray
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import com.briterio.schedule.view.scheduleview.IScheduleLayoutManager
import com.briterio.schedule.view.scheduleview.ScheduleEntryView
import kotlin.NoWhenBranchMatchedException

class HorizontalScheduleLayoutManager(private val rowDimensions: List<RowDimensions>,
                                      private val dataWindowStart: Long,
                                      private val dataWindowEnd: Long,
                                      private val scale: Double,
                                      private val initialScrollOffsetX: Int = 0,
                                      private var initialScrollOffsetY: Int = 0) : RecyclerView.LayoutManager(), IScheduleLayoutManager {

    /**
     * Distance the content has been scrolled down; scrollVerticallyBy keeps it between 0 and the
     * overflow height, and scrollY reports it negated.
     */
    private var currentScrollOffsetY = 0

    private val horizontalSpace: Int
        get() = width - paddingRight - paddingLeft

    override fun generateDefaultLayoutParams(): RecyclerView.LayoutParams {
        // With no rows the default height is 0; otherwise it is the first row's content height.
        // For items that have a row, fillGrid overwrites both sizes anyway.
        return RecyclerView.LayoutParams(RecyclerView.LayoutParams.MATCH_PARENT, rowDimensions.firstOrNull()?.contentHeight?.toInt() ?: 0)
    }

    override fun generateLayoutParams(c: Context, attrs: AttributeSet): RecyclerView.LayoutParams {
        val lp = super.generateLayoutParams(c, attrs)
        lp.height = rowDimensions.firstOrNull()?.contentHeight?.toInt() ?: 0
        return lp
    }


    override fun canScrollVertically(): Boolean {
        // Scrolling is offered only once children exist, because both scroll methods measure from
        // the first child or shift the children.
        return childCount > 0
    }

    override fun canScrollHorizontally(): Boolean {
        return childCount > 0
    }

    override fun onLayoutChildren(recycler: RecyclerView.Recycler, state: RecyclerView.State) {
        // On a structure change every child goes to scrap, so fillGrid finds no cached views and
        // lays out all items from scratch at unscrolled positions.
        if (state.didStructureChange()) {
            detachAndScrapAttachedViews(recycler)
        }
        fillGrid(recycler)
        if (state.didStructureChange()) {
            // The fresh views sit at offset zero, so the vertical counter is reset before the
            // initial offsets are reapplied. The vertical offset is negated, matching scrollY's
            // sign, while the horizontal one is passed as given. A null state is accepted because
            // both scroll methods ignore it.
            currentScrollOffsetY = 0
            scrollVerticallyBy(-initialScrollOffsetY, recycler, null)
            scrollHorizontallyBy(initialScrollOffsetX, recycler, null)
        }
    }

    private fun fillGrid(recycler: RecyclerView.Recycler) {
        // Current children are cached by child index and then all detached; the index is treated
        // as the adapter position, which holds because views are attached in adapter order below.
        val viewCache = SparseArray<View>(childCount)

        if (childCount != 0) {
            (0 until childCount).forEach {
                viewCache.put(it, getChildAt(it))
            }
            (0 until viewCache.size()).map { viewCache.valueAt(it) }.forEach {
                detachView(it)
            }
        }

        (0 until itemCount).forEach { index ->
            val cachedView = viewCache.get(index)
            // Only positions with no cached view are created and positioned. Cached views are
            // reattached exactly where they were, so scroll offsets survive a non-structural
            // layout.
            if(cachedView == null) {
                val childView = recycler.getViewForPosition(index)

                // A view that is not a ScheduleEntryView causes a throw; one with categoryIndex -1
                // is added but never measured or laid out.
                if (childView is ScheduleEntryView) {
                    addView(childView)

                    if (childView.categoryIndex != -1) {
                        val rowDimension = rowDimensions[childView.categoryIndex]
                        val top: Int
                        val height: Int
                        // Each row stacks, from startY downward, the stage title, the performances
                        // and the stage host, and the three entry types take those three bands.
                        when (childView.entryType) {
                            ScheduleEntryView.EntryType.Stage -> {
                                top = (paddingTop + rowDimension.startY).toInt()
                                height = rowDimension.stageTitleHeight.toInt()
                            }
                            ScheduleEntryView.EntryType.StageHost -> {
                                top = (paddingTop + rowDimension.startY + rowDimension.stageTitleHeight + rowDimension.contentHeight).toInt()
                                height = rowDimension.stageHostHeight.toInt()
                            }
                            ScheduleEntryView.EntryType.Performance -> {
                                top = (paddingTop + rowDimension.startY + rowDimension.stageTitleHeight).toInt()
                                height = rowDimension.contentHeight.toInt()
                            }
                            else -> throw NoWhenBranchMatchedException()
                        }

                        // Example: with paddingLeft 0 and scale 0.0001, an entry running from
                        // 1,800,000 to 5,400,000 after dataWindowStart spans x 180 to 540, a width
                        // of 360. An inverted span is clamped to zero width.
                        val left = paddingLeft + ((childView.startTime - dataWindowStart) * scale).toInt()
                        val bottom = top + height
                        val right = paddingLeft + ((childView.endTime - dataWindowStart) * scale).toInt()

                        val lp = childView.layoutParams

                        if (lp != null) {
                            lp.width = (right - left).coerceAtLeast(0)
                            lp.height = (bottom - top).coerceAtLeast(0)
                        }

                        measureChildWithMargins(childView, 0, 0)

                        // The right edge is never placed left of left, which matches the clamped
                        // layout width.
                        layoutDecorated(childView, left, top, right.coerceAtLeast(left), bottom)
                    }
                } else {
                    throw RuntimeException("Not a ScheduleEntryView")
                }
            } else {
                attachView(cachedView)
                viewCache.remove(index)
            }
        }

        (0 until viewCache.size()).map { viewCache.valueAt(it) }.forEach {
            recycler.recycleView(it)
        }

    }

    override val scrollX: Int
        get() {
            val firstChildEntry = getChildAt(0) ?: return 0
            // The horizontal offset is the first child's laid-out left minus the left that its
            // start time alone would give it. It is 0 with no children and negative after the
            // content has scrolled left.
            val itemViewStartLeft = paddingStart + (((firstChildEntry as ScheduleEntryView).startTime - dataWindowStart) * scale).toInt()
            return getDecoratedLeft(firstChildEntry) - itemViewStartLeft
        }

    override val scrollY: Int
        get() = -currentScrollOffsetY

    override fun scrollHorizontallyBy(dx: Int, recycler: RecyclerView.Recycler, state: RecyclerView.State?): Int {
        if (childCount == 0) {
            return 0
        }

        val firstChildEntry = getChildAt(0)

        // leftSpace is the first child's unscrolled left, so decoratedLeft minus leftSpace is the
        // current content offset; totalWidth is the whole window's width plus horizontal padding.
        val leftSpace = paddingLeft + (((firstChildEntry as ScheduleEntryView).startTime - dataWindowStart) * scale).toLong()
        val totalWidth = paddingLeft + ((dataWindowEnd - dataWindowStart) * scale).toInt() + paddingRight

        // Content that fits between the paddings does not scroll at all.
        if (totalWidth <= horizontalSpace) {
            return 0
        }

        // maxLeftScroll is how far the content can still move left before its right end meets the
        // viewport's; minLeftScroll is how far it can move back right to its start. Example:
        // totalWidth 2000, horizontalSpace 1000 and offset -300 give a max of 700 and a min of
        // -300, so dx 900 consumes only 700.
        val maxLeftScroll = getDecoratedLeft(firstChildEntry) + totalWidth - leftSpace - horizontalSpace
        val minLeftScroll = getDecoratedLeft(firstChildEntry) - leftSpace

        val calcedDx =
            if (dx > 0) {
                dx.coerceAtMost(maxLeftScroll.toInt())
            }
            else {
                dx.coerceAtLeast(minLeftScroll.toInt())
            }

        // Children move opposite to dx, and the clamped amount is returned as the distance
        // consumed.
        offsetChildrenHorizontal(-calcedDx)

        return calcedDx
    }

    override fun scrollVerticallyBy(dy: Int, recycler: RecyclerView.Recycler, state: RecyclerView.State?): Int {
        if (childCount == 0) {
            return 0
        }

        // The total height treats the last row as the lowest: its startY plus its three bands,
        // plus top padding. With no rows it is just the padding.
        val totalHeight = paddingTop + (rowDimensions.lastOrNull()?.let { (it.startY + it.contentHeight + it.stageTitleHeight + it.stageHostHeight).toInt() } ?: 0)

        if (totalHeight <= height - paddingBottom) {
            return 0
        }

        var calcedDy = dy

        // Check overscroll top and bottom

        if (currentScrollOffsetY + dy > totalHeight - height + paddingBottom) {
            calcedDy = totalHeight - height - currentScrollOffsetY + paddingBottom
        }
        else if (currentScrollOffsetY + dy < 0) {
            calcedDy = -currentScrollOffsetY
        }

        currentScrollOffsetY += calcedDy
        offsetChildrenVertical(-calcedDy)

        return calcedDy
    }

}
