/*
 * Lays out a day's performances in a grid RecyclerView whose span counts come from the app
 * configuration, with position 0 using the header span. setCollection copies the cursor collection
 * into a list and builds an adapter that gives each item view the configured row height and the
 * stage flag. It also registers this view as the click listener. A click opens the artist detail
 * screen through the app's URI routing, with a shared element transition when the context is an
 * Activity, and clicks read collection, so setCollection must run first.
 */
package com.briterio.lineup.performance.view

import android.app.Activity
import android.app.ActivityOptions
import android.content.Context
import android.os.Bundle
import android.util.AttributeSet
import android.util.Pair
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.view.WindowInsetsCompat
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import co.selrania.android.application.util.ScreenUtils
import co.selrania.android.collections.bindable.adapters.BindableRecycleViewAdapter
import co.selrania.android.collections.collections.observable.ArrayListObservable
import co.selrania.android.collections.collections.observable.CursorCollection
import com.briterio.base.Configuration
import com.briterio.base.ConfigurationProvider
import com.briterio.base.CoreApp
import com.briterio.base.model.provider.DataProviders
import com.briterio.lineup.R
import com.briterio.performers.model.database.entity.Performance
import dev.chrisbanes.insetter.Insetter
import dev.chrisbanes.insetter.OnApplyInsetsListener
import dev.chrisbanes.insetter.ViewState
import jp.wasabeef.recyclerview.animators.SlideInDownAnimator

/**
 * View that contains the list of performances for a given day
 */
class PerformanceLineupView : RecyclerView, BindableRecycleViewAdapter.ItemClickListener {
	var collection: CursorCollection<Performance>? = null
		private set
	private var mAdapter: BindableRecycleViewAdapter<Performance>? = null
    private var mLayoutManager: GridLayoutManager? = null
	private var showStages = true
	/**
	 * Initialised before the secondary constructor bodies run, so init can already read the span
	 * settings from it.
	 */
	val config: Configuration = DataProviders.from(getContext()).get(ConfigurationProvider::class.java).configuration

	constructor(context: Context) : super(context) {
		init(context, null)
	}

	constructor(context: Context, attrs: AttributeSet) : super(context, attrs) {
		init(context, attrs)
	}

	/**
	 * Returns the GridLayoutManager created in init, so callers get the grid type without a cast.
	 */
	override fun getLayoutManager(): GridLayoutManager? {
		return mLayoutManager
	}

	private fun init(context: Context, attrs: AttributeSet?) {
		// Lets rows scroll under the bottom padding that the insets listener adds.
		clipToPadding = false

        mLayoutManager = GridLayoutManager(context, config.lineupStyle.totalSpan)
        mLayoutManager!!.spanSizeLookup = object: GridLayoutManager.SpanSizeLookup() {
            override fun getSpanSize(position: Int): Int {
                // For example, with a total span of 2, a header span of 2 and an item span of 1,
                // the first cell fills a whole row and the rest sit two per row.
                return if (position == 0) config.lineupStyle.headerSpan else config.lineupStyle.itemSpan
            }
        }
        setLayoutManager(mLayoutManager)
        setItemAnimator(SlideInDownAnimator())

        Insetter.setOnApplyInsetsListener(this, object: OnApplyInsetsListener {
            override fun onApplyInsets(view: View, insets: WindowInsetsCompat, initialState: ViewState) {
                // The bottom padding is the system window bottom inset plus the padding the view
                // started with, so repeated inset passes do not stack up; the other sides keep
                // their current padding.
                this@PerformanceLineupView.setPadding(this@PerformanceLineupView.paddingLeft, this@PerformanceLineupView.paddingTop, this@PerformanceLineupView.paddingRight, insets.systemWindowInsetBottom + initialState.paddings.bottom)
            }
        })
        requestApplyInsets()
	}

	fun setCollection(collection: CursorCollection<Performance>, showStages: Boolean) {
		this.collection = collection
		this.showStages = showStages

		// Transforms to arraylist
        val performances = ArrayList<Performance>()
        // Null items from the cursor are left out of the copied list.
        for (i in 0 until collection.size()) {
			val item = collection.getItem(i)
			if (item != null) {
				performances.add(item)
			}
		}

         val adapter = object: BindableRecycleViewAdapter<Performance>(context, R.layout.lineup_day_performance_listitem, ArrayListObservable(performances)) {
            override fun onCreateView(viewType: Int, inflater: LayoutInflater, viewGroup: ViewGroup): View {
                val view = super.onCreateView(viewType, inflater, viewGroup)

                // Recalculate the height of a row
                val stages = showStages
                // The row height is the first destructured component of the configuration, given
                // in dp and converted to pixels for the item's layout params.
                val (height) = DataProviders.from(context).get(ConfigurationProvider::class.java).configuration
                val layoutParams = view.layoutParams
                layoutParams.height = ScreenUtils.dp2px(context, height.heightDp.toFloat()).toInt()
                view.layoutParams = layoutParams

                if (view is PerformanceGridItemView) {
                    view.showStages = stages
                }

                return view
            }
        }

        mAdapter = adapter

		adapter.setItemClickListener(this)
		setAdapter(adapter)
	}

	override fun onItemClicked(view: Any, position: Int) {
		if (view is PerformanceGridItemView) {
			// Add element transition
			var options: Bundle? = null
			// Scene transitions need an Activity; otherwise options stays null and navigation runs
			// without an animation.
			if (context is Activity) {
                val pair1 = Pair<View, String>(
                    view,
                    "artistview"
                )
                // The favourite button is shared as a second element so it can animate into the
                // detail screen along with the artist view.
                options = if (view.binding.btnFavorite != null) {
                    val pair2 = Pair<View, String>(view.binding.btnFavorite, "favoritebutton")
					val activityOptionsDef = ActivityOptions.makeSceneTransitionAnimation(getContext() as Activity, pair1, pair2)
					activityOptionsDef.toBundle()
				} else {
					ActivityOptions.makeSceneTransitionAnimation(getContext() as Activity, pair1).toBundle()
				}
			}

			// Navigate to detail
			val app = CoreApp.from(context)
			// Throws if setCollection has not been called yet.
			val performance = collection!!.getItem(position) as Performance
			// Routes to artists/<artist_id> and carries the tracking source, the performance id
			// and a flag to keep the current menu selection.
			val uri = app.uriBuilder
				.setPath("artists/" + performance.artist_id)
				.setParam("tracking", "lineup")
				.setParam("performanceId", "" + performance.id)
				.setParam("keep_current_menu_selection", "true")
				.build()

			app.open(context, uri, options)
		}
	}
}
