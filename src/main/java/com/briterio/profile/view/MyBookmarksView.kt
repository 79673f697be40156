/*
 * Shows the user's bookmarked performances and favorite artists as a vertical list with sticky
 * section headers. On construction it reads both lists from the favorites provider and groups
 * performances by edition, ordered by edition start. Artists without performances go into one
 * final section, and the groups are handed to a new adapter. It then reports the adapter's item
 * count to the listener and scrolls, after a short delay, to a performance that is playing now.
 * Tapping a row builds an in-app URI for the artist, plus the performance when a performance row
 * is tapped, and opens it through the app object.
 */
package com.briterio.profile.view

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import co.selrania.android.collections.bindable.adapters.grouped.BindableGroupedRecycleViewAdapter
import co.selrania.android.collections.bindable.adapters.grouped.Group
import co.selrania.android.collections.bindable.view.IBindableView
import co.selrania.android.collections.collections.observable.ArrayListObservable
import co.selrania.android.collections.collections.observable.IObservableCollection
import com.briterio.base.CoreApp
import com.briterio.base.R
import com.briterio.base.decorator.StickyHeaderAdapter
import com.briterio.base.model.provider.DataProviders
import com.briterio.edition.model.provider.EditionDataProvider
import com.briterio.performers.model.provider.FavoritesDataProvider
import com.briterio.performers.view.ArtistViewArtistData
import com.briterio.performers.view.ArtistViewData
import com.briterio.performers.view.ArtistViewPerformanceData
import dev.chrisbanes.insetter.Insetter

class MyBookmarksView : RecyclerView, BindableGroupedRecycleViewAdapter.ItemClickListener {

    interface EventListener {
        fun onAdapterCountChanged(items: Int)
    }

    class FavoritesAdapter(context: Context) : BindableGroupedRecycleViewAdapter<Group<String, IObservableCollection<ArtistViewData>>>(
            context,
            com.briterio.profile.R.layout.profile_view_favorite_sectionheader),
            StickyHeaderAdapter<BindableGroupedRecycleViewAdapter.BindableViewHolder> {

        /**
         * Type 0 is what getItemViewType returns for items that are neither data class, and
         * getHeaderPositionForItem treats type 0 as a header row.
         */
        private val TYPE_PERFORMANCE = 1
        private val TYPE_ARTIST = 2

        /**
         * Any type other than the two known ones, including 0 and -1, falls back to the
         * performance layout.
         */
        override fun getLayoutIdForViewType(viewType: Int): Int {
            return when (viewType) {
                TYPE_PERFORMANCE -> com.briterio.profile.R.layout.profile_view_favorite_performance
                TYPE_ARTIST -> com.briterio.profile.R.layout.profile_view_favorite_artist
                else -> com.briterio.profile.R.layout.profile_view_favorite_performance
            }
        }

        override fun getItemViewType(position: Int): Int {
            try {
                return when (getChildItem(position)) {
                    is ArtistViewPerformanceData -> TYPE_PERFORMANCE
                    is ArtistViewArtistData -> TYPE_ARTIST
                    else -> 0
                }
            } catch (ex: IndexOutOfBoundsException) {
                // A position outside the collection maps to -1, which counts as neither a header
                // nor a data row.
                return -1
            }
        }

        /**
         * Walks backward to the nearest type-0 row. For example, with headers at 0 and 4, item 6
         * checks 6, 5 and 4, then returns 4. If no header is found it returns 0.
         */
        override fun getHeaderPositionForItem(itemPosition: Int): Int {
            for (index in itemPosition downTo 0) {
                if (getItemViewType(index) == 0) {
                    return index
                }
            }
            return 0
        }

        /**
         * Binds the item's text only when the header view implements IBindableView of String;
         * other views are left unbound.
         */
        override fun onBindHeaderViewHolder(holder: BindableViewHolder, headerPosition: Int) {
            (holder.itemView as? IBindableView<String>)?.bind(getChildItem(headerPosition).toString())
        }

        override fun onCreateHeaderViewHolder(parent: ViewGroup): BindableViewHolder {
            // Inflates the same section header layout given to the base adapter, without attaching
            // it to the parent.
            return BindableViewHolder(LayoutInflater.from(context).inflate(com.briterio.profile.R.layout.profile_view_favorite_sectionheader, parent, false))
        }

    }

    private var eventListener: EventListener? = null
    private var linearLayoutManager: LinearLayoutManager? = null
    private var adapter: FavoritesAdapter? = null

    constructor(context: Context) : super(context) {
        init(context, null)
    }

    constructor(context: Context, attrs: AttributeSet) : super(context, attrs) {
        init(context, attrs)
    }

    fun setEventListener(eventListener: EventListener?){
        this.eventListener = eventListener
    }

    private fun init(context: Context, attrs: AttributeSet?) {
        linearLayoutManager = LinearLayoutManager(context)
        layoutManager = linearLayoutManager
        loadFavorites()

        // The bottom padding becomes the system window bottom inset plus the bottom padding
        // recorded when the listener was installed, so repeated inset passes don't accumulate. The
        // left, top and right paddings keep their current values.
        Insetter.setOnApplyInsetsListener(this) { view, insets, initialState ->
            this.setPadding(
                    paddingLeft,
                    paddingTop,
                    paddingRight,
                    insets.systemWindowInsetBottom + initialState.paddings.bottom)
        }
    }

    private fun loadFavorites() {
        val favesDataProvider = DataProviders.from(context).get(FavoritesDataProvider::class.java)
        val performances = favesDataProvider.getBookmarkedPerformances()
        // Only artists whose performances list is null or empty are kept for the artist section.
        val artists = favesDataProvider.getFavoriteArtists().filter {
            it.performances.isNullOrEmpty()
        }
        val collection = performances.map { ArtistViewPerformanceData(it) } + artists.map { ArtistViewArtistData(it) }

        setCollection(collection)
    }

    private fun setCollection(collection: List<ArtistViewData>) {
        // Each call builds a fresh adapter and replaces the current one.
        adapter = FavoritesAdapter(context)
        adapter?.setItemClickListener(this);

        val editionDataProvider = DataProviders.from(context).get(EditionDataProvider::class.java)

        // Performances are grouped by the edition found for their date_id. Groups with no edition
        // are dropped, the rest are sorted by start millis, and each group takes the edition's
        // name as its header.
        val performances = collection.filterIsInstance(ArtistViewPerformanceData::class.java)
                .groupBy { editionDataProvider.findEditionDate(it.performance.date_id) }
                .entries.filter { it.key != null }
                .sortedBy { it.key?.getStartMillis()!! }
                .map {
                    Group(it.key?.name!!, ArrayListObservable(it.value) as IObservableCollection<ArtistViewData>)
                }
                .toMutableList()

        val artists = collection.filterIsInstance(ArtistViewArtistData::class.java);
        // The artist section is added last, with a localized label, and only when at least one
        // artist remains.
        if (artists.isNotEmpty()) {
            val label = context.getString(R.string.favourites_artists_section_to_be_announced);
            performances.add(Group(label, ArrayListObservable(artists) as IObservableCollection<ArtistViewData>))
        }

        val newCollection = ArrayListObservable(performances)
        adapter?.setCollection(newCollection)
        adapter?.let {
            this@MyBookmarksView.setAdapter(it)
            eventListener?.onAdapterCountChanged(it.itemCount)
        }

        // Find the performance playing now; every group adds one header row to the offset
        var scrollPos = 0
        // Each group takes its child count plus one header row. With groups of sizes 3 and 2 and a
        // live item at index 1 of the second group, the offset is 3+1=4 and scrollPos is 4+1+1=6.
        // The break only leaves the inner loop, so a match in a later group overwrites an earlier
        // one. With no match, scrollPos stays 0.
        newCollection.fold(0) { offset, group ->
            for (i in 0 until group.childs.size()) {
                val performance = (group.childs.getItem(i) as? ArtistViewPerformanceData)?.performance
                if (performance?.isNow == true) {
                    scrollPos = offset + i + 1
                    break
                }
            }
            offset + group.childs.size() + 1
        }

        // The scroll is posted with a 150 ms delay instead of running at once.
        postDelayed({ this.smoothScrollToPosition(scrollPos) }, 150)
    }

    /**
     * The clicked view's type decides which data class the child item at that position is cast to.
     * Clicks on any other view do nothing.
     */
    override fun onItemClicked(view: View, position: Int) {
        if (view is MyBookmarkedPerformanceView) {
            val app = CoreApp.from(context)
            val performance = (adapter!!.getChildItem(position) as ArtistViewPerformanceData).performance

            // The URI carries the performance id as well as the artist, along with the tracking
            // and menu-selection parameters.
            val uri = app.uriBuilder
                    .setPath("artists/${performance.artist_id}")
                    .setParam("performanceId", "${performance.id}")
                    .setParam("tracking", "my profile")
                    .setParam("keep_current_menu_selection", "true")
                    .build()

            app.open(context, uri)

        } else if (view is MyBookmarkedArtistView) {
            val app = CoreApp.from(context)
            val artist = (adapter!!.getChildItem(position) as ArtistViewArtistData).artist

            // The artist URI has no performanceId parameter but carries the same tracking and
            // menu-selection parameters.
            val uri = app.uriBuilder
                    .setPath("artists/${artist.id}")
                    .setParam("tracking", "my profile")
                    .setParam("keep_current_menu_selection", "true")
                    .build()

            app.open(context, uri)
        }
    }
}
