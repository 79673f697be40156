/*
 * Shows a vertical list of performances from a CursorCollection and opens an artist screen when a
 * row is tapped. setCollection must be called first: it stores the collection and installs the
 * adapter that sizes, binds and wires clicks for each row. Row clicks go through onItemClicked,
 * which reads the same collection by adapter position. The view also keeps the first visible
 * position across state save and restore, and scrolls smoothly so the target row lands at the top.
 */
package com.briterio.calendar.view

import android.app.Activity
import android.app.ActivityOptions
import android.content.Context
import android.os.Bundle
import android.os.Parcelable
import android.util.AttributeSet
import android.util.Pair
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView

import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import co.selrania.android.application.util.ScreenUtils
import co.selrania.android.collections.bindable.adapters.BindableRecycleViewAdapter
import co.selrania.android.collections.bindable.view.IBindableView
import co.selrania.android.collections.collections.observable.CursorCollection
import co.selrania.android.ui.widget.SpaceItemDecoration

import com.briterio.base.Configuration
import com.briterio.base.ConfigurationProvider
import com.briterio.base.CoreApp
import com.briterio.base.model.provider.DataProviders
import com.briterio.calendar.R
import com.briterio.core.date.DateRes
import com.briterio.core.date.formatter.format
import com.briterio.edition.model.database.entity.EditionDate
import com.briterio.performers.model.database.entity.Performance
import com.briterio.performers.view.ArtistView
import com.briterio.performers.view.ArtistViewData
import com.briterio.performers.view.ArtistViewPerformanceData

import dev.chrisbanes.insetter.Insetter

import jp.wasabeef.recyclerview.animators.SlideInDownAnimator

class CalendarLineupView : RecyclerView, BindableRecycleViewAdapter.ItemClickListener {

    /**
     * One scroller is reused by every smoothScrollToPosition call; only its target position
     * changes.
     */
    private val smoothScroller = LineupSmoothScroller(context)
    val config: Configuration = DataProviders.from(context).get(ConfigurationProvider::class.java).configuration

    /**
     * Get the linked [CursorCollection]
     *
     * @return the [CursorCollection]
     */
    var collection: CursorCollection<Performance>? = null
        private set

    constructor(context: Context) : super(context) {
        init(context, null)
    }

    constructor(context: Context, attrs: AttributeSet) : super(context, attrs) {
        init(context, attrs)
    }

    private fun init(context: Context, attrs: AttributeSet?) {
        clipToPadding = false
        layoutManager = LinearLayoutManager(context)
        itemAnimator = SlideInDownAnimator()

        // add bottom padding
        Insetter.setOnApplyInsetsListener(this) { _, insets, initialState ->

            val totalDrawDist = ScreenUtils.dp2px(context, 216f).toInt()
            // Bottom padding leaves room so the last rows can scroll up near the top; e.g. height
            // 2000px, 216dp = 432px at density 2, paddingTop 16px gives 2000 - 432 - 48 = 1520px.
            val offset = measuredHeight - totalDrawDist - paddingTop * 3
            // Before layout measuredHeight is 0, so the offset goes negative and the floor
            // applies: system bottom inset plus the initial bottom padding.
            setPadding(paddingLeft, paddingTop, paddingRight, offset.coerceAtLeast(insets.systemWindowInsetBottom + initialState.paddings.bottom))
        }
        // Asks for insets to be dispatched so the listener above runs and sets the bottom padding.
        requestApplyInsets()

        val paddingPx = ScreenUtils.dp2px(context, 8f).toInt()
        // Only left, top and right are set here; the bottom keeps whatever the inset listener set,
        // which reads this paddingTop when it runs.
        setPadding(paddingPx, paddingPx, paddingPx, paddingBottom)
        clipToPadding = false

        val decor = SpaceItemDecoration(paddingPx)
        addItemDecoration(decor)
    }

    override fun smoothScrollToPosition(position: Int) {
        // Because the scroller snaps to start, the target row ends aligned with the top of the
        // list.
        smoothScroller.targetPosition = position
        layoutManager?.startSmoothScroll(smoothScroller)
    }

    override fun onSaveInstanceState(): Parcelable {
        val bundle = Bundle()

        // Only the first visible position is stored, not the pixel offset, so restore lands on a
        // row boundary.
        val pos = (layoutManager as? LinearLayoutManager)?.findFirstVisibleItemPosition() ?: NO_POSITION
        bundle.putInt("firstVisiblePos", pos)
        bundle.putParcelable("super", super.onSaveInstanceState())

        return bundle
    }

    override fun onRestoreInstanceState(state: Parcelable?) {
        val bundle = state as? Bundle

        super.onRestoreInstanceState(bundle?.getParcelable("super"))

        // A position of 0 or NO_POSITION (-1) needs no scroll, since the list already starts at
        // the top.
        bundle?.getInt("firstVisiblePos", NO_POSITION)?.also { pos ->
            if (pos > 0)
                layoutManager?.scrollToPosition(pos)
        }
    }

    /**
     * Set the [CursorCollection] to use in the [CalendarLineupView]
     *
     * @param collection the [CursorCollection] to use
     */
    fun setCollection(collection: CursorCollection<Performance>, editionDay: EditionDate?) {
        this.collection = collection
        // Each call replaces the adapter; editionDay is kept by this adapter for formatting row
        // dates.
        adapter = object : BindableRecycleViewAdapter<Performance>(context, R.layout.calendar_view_performance, collection) {

            override fun onCreateView(viewType: Int, inflater: LayoutInflater, viewGroup: ViewGroup): View {
                val performanceView = super.onCreateView(viewType, inflater, viewGroup)
                // scale
                val h = DataProviders.from(context).get(ConfigurationProvider::class.java).configuration.component1()
                val params = performanceView.layoutParams
                params.height = ScreenUtils.dp2px(context, h.heightDp.toFloat()).toInt()
                performanceView.layoutParams = params

                return performanceView
            }

            override fun onBindViewHolder(holder: ViewHolder, position: Int) {
                val entity = collection.getItem(position)
                // Bind view
                (holder.itemView as IBindableView<ArtistViewData>).apply {
                    getItem(position)?.apply {
                        bind(ArtistViewPerformanceData(this))
                    }
                }
                // Bind performance date
                if (entity?.startMillis != null) {
                    val dateTime = DateRes.PerformanceCalendar.format(context, entity, editionDay)
                    holder.itemView.findViewById<TextView>(R.id.txt_info)?.apply {
                        text = dateTime
                    }

                }
                // Bind click
                holder.itemView.setOnClickListener {
                    // Passes the clicked row view and its adapter position, which onItemClicked
                    // uses to read the collection.
                    onItemClicked(it, getChildAdapterPosition(it))
                }
            }
        }
    }

    /**
     * Only ArtistView rows react; the shared element names "artistview" and "favoritebutton" let
     * the opened screen animate from this row.
     */
    override fun onItemClicked(`object`: Any, position: Int) {
        if (`object` is ArtistView) {
            // calculate animation options
            val bundle = if (context is Activity) {
                // prepare shared elements
                val pairs: MutableList<Pair<View, String>> = mutableListOf(
                    Pair(`object` as View, "artistview")
                )

                // check if there is a fav button
                `object`.favoriteBtn?.also { favButton ->
                    pairs.add(Pair(favButton, "favoritebutton"))
                }

                ActivityOptions.makeSceneTransitionAnimation(context as Activity, *pairs.toTypedArray()).toBundle()
            } else {
                // Without an Activity context no transition bundle is made and the screen opens
                // without shared elements.
                null
            }

            // open artist view
            CoreApp.from(context).run {
                // Needs setCollection to have run and the position to hold an item; either missing
                // throws.
                val item = collection!!.getItem(position)!!
                val uri = uriBuilder.setPath("artists/" + item.artist_id)
                    .setParam("performanceId", item.id.toString())
                    .setParam("tracking", "calendar")
                    .setParam("keep_current_menu_selection", "true")
                    .build()
                open(context, uri, bundle)
            }
        }
    }
}
