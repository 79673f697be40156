/*
 * A horizontal, snapping strip of filter items that reports which item is centered as the user
 * drags, flings or taps. bind installs the layout manager and adapter, and the first bound item
 * triggers a one-time side-padding calculation. Idle scrolls, drags, taps and smooth scrolls all
 * end in selectPosition. It stores oldSelectedPosition, fires onItemSelected and restyles the
 * visible children. The selection, padding and measuring flag survive save and restore.
 */
package com.briterio.calendar.view

import android.content.Context
import android.graphics.Rect
import android.os.Bundle
import android.os.Parcelable
import android.util.AttributeSet
import android.util.DisplayMetrics
import android.view.View
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.LinearSmoothScroller
import androidx.recyclerview.widget.LinearSnapHelper
import androidx.recyclerview.widget.RecyclerView
import co.selrania.android.application.util.ScreenUtils
import co.selrania.android.collections.bindable.adapters.BindableRecycleViewAdapter
import co.selrania.android.collections.collections.observable.ArrayListObservable
import co.selrania.android.ui.util.afterLayout
import co.selrania.android.ui.util.children
import com.briterio.calendar.R
import com.briterio.calendar.data.CalendarFilterItem

class CalendarFilterView : RecyclerView {
    /**
     * Gets the item, its title bounds and a scroll hint: drag, idle and tap updates pass true,
     * while layout-driven and programmatic updates pass false.
     */
    var onItemSelected: ((item: CalendarFilterItem?, rect: Rect, doScroll: Boolean) -> Unit)? = null
    private val snapHelper = LinearSnapHelper()

    // smooth scroll stuff
    private lateinit var smoothScroller: LinearSmoothScroller

    private var filterItems: List<CalendarFilterItem> = emptyList()

    // used for scrolling in smoothScrollToPosition
    internal var oldSelectedPosition = 0

    /**
     * Set once the first bound item has queued its padding measurement, so later binds skip it;
     * after a restore, the saved padding is used instead.
     */
    private var isFetchingItemWidth: Boolean = false

    /**
     * The scroller moves at MILLISECONDS_PER_INCH / densityDpi ms per pixel, e.g. 50 / 440 ≈ 0.11
     * ms on a 440 dpi screen. Starting at -1 keeps the first selection from being skipped.
     */
    @JvmOverloads
    constructor(context: Context, attrs: AttributeSet?, defStyle: Int = 0) : super(context, attrs, defStyle) {
        // change the settle time needed for smooth scrolling

        smoothScroller = object : LinearSmoothScroller(context) {
            // change this for adjustable settle time needed
            override fun calculateSpeedPerPixel(displayMetrics: DisplayMetrics?): Float
                    = MILLISECONDS_PER_INCH / displayMetrics!!.densityDpi
        }

        // no position is selected yet
        oldSelectedPosition = -1
        snapHelper.attachToRecyclerView(this)

        clipToPadding = false

        addOnScrollListener(object : OnScrollListener() {
            // Selection is reported continuously only during finger drags; flings and programmatic
            // scrolls report once, when scrolling goes idle.
            private var isDragging = false
            override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
                super.onScrollStateChanged(recyclerView, newState)
                when (newState) {
                    RecyclerView.SCROLL_STATE_IDLE -> {
                        isDragging = false
                        updateScrollState()
                    }
                    RecyclerView.SCROLL_STATE_DRAGGING -> {
                        isDragging = true
                    }
                }
            }

            override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
                super.onScrolled(recyclerView, dx, dy)
                if (isDragging) {
                    updateScrollState()
                }
            }
        })
    }

    internal fun updateScrollState(doScroll: Boolean = true) {
        // Nothing is selected when the snap helper finds no centered child.
        val centerView = snapHelper.findSnapView(layoutManager) ?: return
        val pos = getChildAdapterPosition(centerView)
        selectPosition(pos, centerView, doScroll)
    }

    fun bind(filterItems: List<CalendarFilterItem>) {
        this.filterItems = filterItems

        // horizontal
        layoutManager = LinearLayoutManager(context, HORIZONTAL, false)

        adapter = object : BindableRecycleViewAdapter<CalendarFilterItem>(context, R.layout.calendar_filter_item_view, ArrayListObservable(filterItems)) {
            override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
                super.onBindViewHolder(holder, position)

                if (!isFetchingItemWidth) {
                    isFetchingItemWidth = true
                    holder.itemView.afterLayout {
                        // The leftover width is split evenly into start and end padding: 1080 px
                        // minus 200 leaves 880, so 440 per side, which lets end items reach the
                        // center.
                        val totalPadding = ScreenUtils.getWidthPx(context) - width

                        val padding = totalPadding / 2

                        this@CalendarFilterView.setPadding(padding, this@CalendarFilterView.paddingTop, padding, this@CalendarFilterView.paddingBottom)

                        // Shifts the content back by the new start padding, then reports the
                        // centered item without asking for a scroll.
                        this@CalendarFilterView.scrollBy(-padding, 0)

                        updateScrollState(false)
                    }
                } else if (oldSelectedPosition == position) {
                    // Rebinding the stored selection, as after a restore, selects it again once
                    // laid out; clearing the field first lets it past selectPosition's equality
                    // guard.
                    holder.itemView.afterLayout {
                        oldSelectedPosition = -1
                        selectPosition(position, holder.itemView, false)
                    }
                }
            }
        }.apply {
            setItemClickListener { v, position ->
                selectPosition(position, v as View, true)

                // Cleared so smoothScrollToPosition's equality guard does not treat the tapped
                // position as already reached.
                oldSelectedPosition = -1
                smoothScrollToPosition(position)
            }
        }
    }

    override fun smoothScrollToPosition(position: Int) {
        // A request for the current selection is ignored. Otherwise the scroll starts, and an
        // already attached target is selected at once.
        if (position == oldSelectedPosition) {
            return
        }
        smoothScroller.targetPosition = position
        layoutManager?.startSmoothScroll(smoothScroller)

        // now ensure updating state

        children().firstOrNull { getChildAdapterPosition(it) == position }
            ?.let { selectPosition(position, it, false) }
    }


    // use the 'incoming' state to setup the ui
    private fun updateSelectionState(newState: Int) {
        // Only attached children are restyled, and each must be a CalendarFilterItemView or the
        // cast throws.
        children().forEach {
            val calView = it as CalendarFilterItemView
            if (getChildAdapterPosition(it) == newState) {
                calView.binding.txtTitle.setTextAppearance(com.briterio.base.R.style.calendar_day_selected_value)
                calView.binding.txtHeader.setTextAppearance(com.briterio.base.R.style.calendar_day_selected_item)
                calView.binding.txtFooter.setTextAppearance(com.briterio.base.R.style.calendar_day_selected_item)
            } else {
                calView.binding.txtTitle.setTextAppearance(com.briterio.base.R.style.calendar_day_value)
                calView.binding.txtHeader.setTextAppearance(com.briterio.base.R.style.calendar_day_item)
                calView.binding.txtFooter.setTextAppearance(com.briterio.base.R.style.calendar_day_item)
            }
        }
    }

    internal fun selectPosition(position: Int, child: View, doScroll: Boolean) {
        // Selecting the same position again does nothing, so the callback and the restyle never
        // run twice in a row.
        if (position == oldSelectedPosition) {
            return
        }

        val calView = child as CalendarFilterItemView
        val rect = Rect()
        // The title's visible part keeps its own horizontal coordinates but moves to the title's
        // vertical offset: a visible 0,0–100,40 with top 12 gives top 12, bottom 52.
        calView.binding.txtTitle.getLocalVisibleRect(rect)
        val height = rect.height()
        rect.top = calView.binding.txtTitle.top
        rect.bottom = rect.top + height

        oldSelectedPosition = position

        // The position is stored even if it is outside filterItems, but the callback fires only
        // for an existing item.
        filterItems.getOrNull(position)?.let {
            onItemSelected?.invoke(it, rect, doScroll)
        }

        updateSelectionState(position)
    }

    override fun onSaveInstanceState(): Parcelable? {
        return Bundle().apply {
            putInt("selectedPos", oldSelectedPosition)
            putBoolean("isFetchingItemWidth", isFetchingItemWidth)
            putInt("paddingStart", paddingStart)
            putInt("paddingEnd", paddingEnd)
            putParcelable("super", super.onSaveInstanceState())
        }
    }

    override fun onRestoreInstanceState(state: Parcelable?) {
        val bundle = state as? Bundle
        super.onRestoreInstanceState(bundle?.getParcelable("super"))

        // A missing key yields -1 and a missing bundle yields null, so the current selection is
        // kept in both cases.
        val oldSelectedPosition = bundle?.getInt("selectedPos", -1)
        isFetchingItemWidth = bundle?.getBoolean("isFetchingItemWidth") ?: false

        // getInt returns 0 for a missing key, so only a null bundle skips this. The saved start
        // and end values are applied as left and right padding.
        bundle?.getInt("paddingStart")?.let { padding ->
            setPadding(padding, paddingTop, paddingRight, paddingBottom)
        }
        bundle?.getInt("paddingEnd")?.let { padding ->
            setPadding(paddingLeft, paddingTop, padding, paddingBottom)
        }

        if (oldSelectedPosition != null && oldSelectedPosition >= 0) {
            this.oldSelectedPosition = oldSelectedPosition
        }
    }

    companion object {
        // scroll speed in milliseconds per inch, bigger the number, slower
        // the scroll

        private const val MILLISECONDS_PER_INCH = 50f
    }
}
