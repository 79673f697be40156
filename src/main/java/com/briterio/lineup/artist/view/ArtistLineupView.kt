/*
 * Shows a cursor-backed artist collection either as a grid or as an alphabetical list with sticky
 * letter headers, and opens an artist's page when one is tapped. setCollection copies the cursor
 * rows into a list, installs a layout manager that matches the mode, then builds an adapter.
 * artistList holds the order used to turn a grid tap position back into an artist. List-mode taps
 * are resolved through the grouped adapter instead. Bottom padding follows the system window inset
 * so the last rows stay reachable.
 */
package com.briterio.lineup.artist.view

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
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import co.selrania.android.application.util.ScreenUtils
import co.selrania.android.collections.bindable.adapters.BindableRecycleViewAdapter
import co.selrania.android.collections.bindable.adapters.grouped.BindableGroupedRecycleViewAdapter
import co.selrania.android.collections.bindable.adapters.grouped.Group
import co.selrania.android.collections.bindable.view.IBindableView
import co.selrania.android.collections.collections.observable.ArrayListObservable
import co.selrania.android.collections.collections.observable.CursorCollection
import co.selrania.android.collections.collections.observable.ObservableCollection
import com.briterio.base.Configuration
import com.briterio.base.ConfigurationProvider
import com.briterio.base.CoreApp
import com.briterio.base.decorator.StickyHeaderAdapter
import com.briterio.base.model.provider.DataProviders
import com.briterio.lineup.R
import com.briterio.performers.model.database.entity.Artist
import dev.chrisbanes.insetter.Insetter
import dev.chrisbanes.insetter.OnApplyInsetsListener
import dev.chrisbanes.insetter.ViewState
import jp.wasabeef.recyclerview.animators.SlideInDownAnimator

class ArtistLineupView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null
) : RecyclerView(context, attrs),
    BindableRecycleViewAdapter.ItemClickListener,
    BindableGroupedRecycleViewAdapter.ItemClickListener
{

    val config: Configuration =
        DataProviders.from(context).get(ConfigurationProvider::class.java).configuration

    // In grid mode this list is the adapter's data, so an adapter position indexes it directly.
    private var artistList = listOf<Artist>()

    init {
        init(context, attrs)
    }

    private fun init(context: Context, attrs: AttributeSet?) {
        // Rows can scroll into the bottom padding that the insets listener adds, rather than being
        // clipped above it.
        clipToPadding = false
        this.itemAnimator = SlideInDownAnimator()

        // Bottom padding is the padding recorded by Insetter plus the system bottom inset, for
        // example 16 + 48 = 64 px, so repeated inset passes do not keep adding to it.
        Insetter.setOnApplyInsetsListener(this, OnApplyInsetsListener { v: View, insets: WindowInsetsCompat, padding: ViewState ->
            v.setPadding(
                v.paddingLeft,
                v.paddingTop,
                v.paddingRight,
                padding.paddings.bottom + insets.systemWindowInsetBottom
            )
        })
        // Asks for insets to be dispatched so the listener above runs for this view.
        requestApplyInsets()
    }

    // Each call replaces both the layout manager and the adapter, so nothing from an earlier mode
    // carries over.
    fun setCollection(collection: CursorCollection<Artist>, type: ListType) {
        initLayoutManager(type)

        val list = mutableListOf<Artist>()

        // Rows whose item is null are skipped, so list indices can differ from cursor positions.
        for (i in 0 until collection.size()) {
            collection.getItem(i)?.let { list.add(it) }
        }

        when(type) {
            ListType.Grid -> {
                // Grid mode keeps the cursor order, and the adapter wraps this same list, so tap
                // positions line up with artistList.
                artistList = list
                val adapter = object : BindableRecycleViewAdapter<Artist>(
                    context,
                    R.layout.lineup_listitem_grid_artist,
                    ArrayListObservable(artistList)
                ) {
                    override fun onCreateView(
                        viewType: Int,
                        inflater: LayoutInflater,
                        viewGroup: ViewGroup
                    ): View = super.onCreateView(viewType, inflater, viewGroup).also {
                        // The first component of the configuration is used as the cell height in
                        // dp. It is converted to pixels, so every grid cell gets that fixed height
                        // whatever the layout file says.
                        val (height) = DataProviders.from(context)
                            .get(ConfigurationProvider::class.java).configuration

                        val layoutParams = it.layoutParams
                        layoutParams.height = ScreenUtils.dp2px(context, height.heightDp.toFloat()).toInt()
                        it.layoutParams = layoutParams
                    }
                }
                adapter.setItemClickListener(this)
                this.adapter = adapter
            }
            ListType.List -> {
                // Sorted by name ignoring case, with a null name treated as empty.
                artistList = list.sortedWith(compareBy(String.CASE_INSENSITIVE_ORDER) { it.name ?: "" })
                // Groups by the uppercased first letter. A null or empty name gives a null key,
                // whose header becomes the string "null". For example, "bob", "Anna" and "" give
                // headers sorted as "A", "B", "null".
                val groupedArtists = list.groupBy { it.name?.firstOrNull()?.uppercaseChar() }.map { entry ->
                    Group(entry.key.toString(), ArrayListObservable(entry.value
                        .sortedWith(compareBy(String.CASE_INSENSITIVE_ORDER) { it.name ?: "" }))
                    )
                }.sortedBy { it.header }


                val adapter = ArtistListAdapter(context, ArrayListObservable(groupedArtists))

                adapter.setItemClickListener(this)
                this.adapter = adapter
            }
        }
    }

    private fun initLayoutManager(type: ListType) {
        when(type){
            ListType.Grid -> {
                // The first position spans headerSpan columns and every other position spans
                // itemSpan. With total 2, header 2 and item 1, the first cell is full width and
                // the rest sit two per row.
                val manager = GridLayoutManager(context, config.exploreLineupStyle.totalSpan)

                manager.spanSizeLookup = object : GridLayoutManager.SpanSizeLookup() {
                    override fun getSpanSize(position: Int): Int = if (position == 0)
                        config.exploreLineupStyle.headerSpan else config.exploreLineupStyle.itemSpan
                }

                layoutManager = manager
            }
            ListType.List -> {
                val manager = LinearLayoutManager(context, LinearLayoutManager.VERTICAL, false)
                layoutManager = manager
            }
        }
    }

    override fun onItemClicked(view: Any, position: Int) {
        // Only grid cells are ArtistGridItemView, so this callback does nothing for other views.
        if (view is ArtistGridItemView) {
            val bundle: Bundle? =
                if (context is Activity) {
                    // These names pair the image and container with the elements of the same names
                    // on the opened screen.
                    val p1 = Pair.create<View, String>(view.binding.imgArtist, "artist_image")
                    val p2 = Pair.create<View, String>(view.binding.artistItemContainer, "artist_item_container")
                    val options = ActivityOptions.makeSceneTransitionAnimation(
                        context as Activity,
                        p1,
                        p2
                    )
                    options.toBundle()
                } else {
                    null
                }
            val app = CoreApp.from(context)
            // Builds an "artists/<id>" link with tracking and menu-selection parameters, and opens
            // it with the transition bundle.
            val artistUri = app.uriBuilder
                .setPath("artists/" + artistList[position].id)
                .setParam("tracking", "artists")
                .setParam("keep_current_menu_selection", "true")
                .build()
            app.open(context, artistUri, bundle)
        }
    }

    // Called by the grouped list adapter. The position is mapped to a child item there, and a
    // non-grouped adapter yields null, so nothing opens.
    override fun onItemClicked(view: View, position: Int) {
        val artist = when(adapter) {
            is BindableGroupedRecycleViewAdapter<*> -> (adapter as BindableGroupedRecycleViewAdapter<*>).getChildItem(position)
            else -> null
        }
        (artist as? Artist)?.let {
            val app = CoreApp.from(context)
            val artistUri = app.uriBuilder
                .setPath("artists/" + it.id)
                .setParam("tracking", "artists")
                .setParam("keep_current_menu_selection", "true")
                .build()
            app.open(context, artistUri)
        }
    }

    class ArtistListAdapter(
        context: Context, groupedArtists: ObservableCollection<Group<String, ArrayListObservable<Artist>>>
    ) :
        BindableGroupedRecycleViewAdapter<Group<String, ArrayListObservable<Artist>>>(
            context, R.layout.lineup_view_favorite_sectionheader, R.layout.lineup_listitem_artist, groupedArtists),
        StickyHeaderAdapter<BindableGroupedRecycleViewAdapter.BindableViewHolder> {

        /**
         * Walks back from itemPosition to the nearest row of view type 0, the header row, and
         * falls back to 0 if none is found. For example, with a header at 0 and items at 1 to 3,
         * item 3 returns 0.
         */
        override fun getHeaderPositionForItem(itemPosition: Int): Int {
            var i = itemPosition
            while (i > -1) {
                if (getItemViewType(i) == 0) {
                    return i
                }
                i--
            }
            return 0
        }

        /**
         * The header title is the string form of the group item at headerPosition.
         */
        override fun onBindHeaderViewHolder(holder: BindableViewHolder, headerPosition: Int) {
            (holder.itemView as? IBindableView<String>)?.bind(getChildItem(headerPosition).toString())
        }

        /**
         * Inflates a separate header view that the sticky-header decoration draws on its own.
         */
        override fun onCreateHeaderViewHolder(parent: ViewGroup): BindableViewHolder {
            return BindableViewHolder(LayoutInflater.from(context).inflate(R.layout.lineup_view_favorite_sectionheader, parent, false))
        }
    }


    enum class ListType(val raw: String) {
        List("list"), Grid("grid");

        companion object {
            /**
             * Matches the raw string exactly, so an unknown value or null returns null.
             */
            fun from(type: String?): ListType? {
                for (t in values()) if (t.raw == type) return t
                return null
            }
        }
    }
}
