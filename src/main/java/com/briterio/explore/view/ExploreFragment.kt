/*
 * Shows point-of-interest categories as swipeable, tabbed pages, with a toolbar, a first-run
 * tutorial and an optional shortcut to the interactive map. onViewCreated builds a
 * CategoryAdapter, which loads the categories for the map id argument, sorts them by priority and
 * reverses them in right-to-left layouts. Each page is a CategoryView filled with its category's
 * cursor collection, and destroyItem closes that collection when the page is removed. Window
 * insets pad the toolbar's top and the tutorial's and pager's bottom. The full-map menu item opens
 * the interactive map, scoped to the same map id when one is given.
 */
package com.briterio.explore.view

import android.os.Bundle
import android.util.Pair
import android.view.MenuItem
import android.view.View
import android.view.ViewGroup
import android.content.Context
import android.content.res.Configuration

import androidx.viewpager.widget.PagerAdapter
import androidx.viewpager.widget.ViewPager

import co.selrania.android.collections.collections.observable.CursorCollection
import co.selrania.android.ui.util.setMargin

import com.briterio.base.CoreApp
import com.briterio.base.analytics.Analytics
import com.briterio.base.analytics.BriterioAnalytics
import com.briterio.base.model.provider.DataProviders
import com.briterio.base.view.CoreFragment
import com.briterio.core.viewBinding
import com.briterio.explore.R
import com.briterio.explore.databinding.ExploreActivityListBinding
import com.briterio.fullmap.model.provider.MapOptionsProvider
import com.briterio.pois.model.database.entity.Category
import com.briterio.pois.model.provider.PoiDataProvider

import dev.chrisbanes.insetter.Insetter
import dev.chrisbanes.insetter.OnApplyInsetsListener

import java.util.Collections

class ExploreFragment : CoreFragment(R.layout.explore_activity_list) {
    private val binding: ExploreActivityListBinding by viewBinding(ExploreActivityListBinding::bind)

    /**
     * Builds four title/body pairs in fixed order; they are spread as varargs into
     * showTutorialIfNecessary, so this order is the order the tutorial pages appear in.
     */
    fun getTutorialExplorePages(): Array<Pair<CharSequence, CharSequence>> {
        return ArrayList<Pair<CharSequence, CharSequence>>().apply {

            add(
                Pair.create(
                    getString(com.briterio.base.R.string.pois_tutorial_title_1),
                    getString(com.briterio.base.R.string.pois_tutorial_body_1)
                )
            )
            add(
                Pair.create(
                    getString(com.briterio.base.R.string.pois_tutorial_title_2),
                    getString(com.briterio.base.R.string.pois_tutorial_body_2)
                )
            )
            add(
                Pair.create(
                    getString(com.briterio.base.R.string.pois_tutorial_title_3),
                    getString(com.briterio.base.R.string.pois_tutorial_body_3)
                )
            )
            add(
                Pair.create(
                    getString(com.briterio.base.R.string.pois_tutorial_title_4),
                    getString(com.briterio.base.R.string.pois_tutorial_body_4)
                )
            )
        }.toTypedArray()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        searchContext = "poi"

        binding.txtToolbarTitle?.apply {
            val title = arguments?.getString("nav_title")
            // A "nav_title" argument overrides the default title; a missing bundle or key falls
            // back to the default string.
            setText(title ?: getString(com.briterio.base.R.string.pois_title))
        }

        binding.toolbar.apply {
            inflateMenu(com.briterio.base.R.menu.search_menu)
            // The full-map item is only inflated when that module is installed; onMenuItemClick
            // checks the module again before acting on it.
            if (CoreApp.from(view.context).hasModule("com.briterio.fullmap"))
                inflateMenu(R.menu.explore_menu_fullmap)
            setOnMenuItemClickListener(this@ExploreFragment)
        }

        binding.tutorialView.apply {
            showTutorialIfNecessary(TUTORIAL_EXPLORE, *getTutorialExplorePages())

            // Visibility is read right after the call, so the tutorial view is only counted when
            // it was actually shown.
            if (visibility == View.VISIBLE) {
                Analytics.getAnalytics()
                    .trackTutorialView(BriterioAnalytics.TutorialViewScreenName.POI_LIST)
            }
        }
        val configuration: Configuration = resources.configuration
        val isRtl = configuration.layoutDirection == View.LAYOUT_DIRECTION_RTL
        val mapId = arguments?.getString(ARG_MAP_ID)
        val adapter = CategoryAdapter(view.context, isRtl, mapId)
        // With no categories, both pager and tabs are hidden and no listener is attached.
        if (adapter.count != 0) {
            binding.pager.adapter = adapter
            binding.tabs.setupWithViewPager(binding.pager)
            // A single category gets no tab strip.
            binding.tabs.visibility =
                if (adapter.count < 2) View.GONE else View.VISIBLE
            // In RTL the adapter list is reversed, so the first category by priority sits at the
            // last index; with 3 categories the pager starts at item 2.
            binding.pager.setCurrentItem(if (isRtl) adapter.count - 1 else 0)
            binding.pager.addOnPageChangeListener(object : ViewPager.OnPageChangeListener {
                override fun onPageScrolled(
                    position: Int,
                    positionOffset: Float,
                    positionOffsetPixels: Int
                ) {
                }

                // This listener is added after setCurrentItem, so the starting page is not
                // reported. A missing map id is sent as the text "null".
                override fun onPageSelected(position: Int) {
                    Analytics.getAnalytics().trackPoiListView(
                        adapter.mData[position].id.toString(),
                        adapter.getPageTitle(position).toString(),
                        mapId.toString()
                    )
                }

                override fun onPageScrollStateChanged(state: Int) {}
            })

        } else {
            binding.pager.visibility = View.GONE
            binding.tabs.visibility = View.GONE
        }

        // Reapplied whenever insets change; only the inset-driven sides are replaced, and the
        // other padding values are kept.
        Insetter.setOnApplyInsetsListener(view, OnApplyInsetsListener { _, insets, _ ->
            binding.toolbar.setPadding(
                binding.toolbar.paddingLeft,
                insets.systemWindowInsetTop,
                binding.toolbar.paddingRight,
                binding.toolbar.paddingBottom
            )
            binding.tutorialView.setMargin(bottom = insets.systemWindowInsetBottom)
            binding.pager.setPadding(
                binding.pager.paddingLeft,
                binding.pager.paddingTop,
                binding.pager.paddingRight,
                insets.systemWindowInsetBottom
            )
        })
    }

    override fun onMenuItemClick(item: MenuItem): Boolean {
        // Without an attached context, the click goes to the superclass.
        val context = this.context ?: return super.onMenuItemClick(item)
        if (item.itemId == R.id.btn_fullmap &&
            CoreApp.from(context).hasModule("com.briterio.fullmap")
        ) {
            val app = CoreApp.from(context)
            val mapId = arguments?.getString(ARG_MAP_ID)
            // A map id of "7" yields the path "interactivemap/7"; a missing id yields
            // "interactivemap".
            val suffix = if (mapId == null) "" else "/$mapId"
            val uri = app.uriBuilder
                .setPath("interactivemap$suffix")
                .build()
            app.open(context, uri)
            return true
        }
        return super.onMenuItemClick(item)
    }

    /**
     * Pages are indexed by position in mData, which is in priority order, or the reverse of it in
     * RTL.
     */
    class CategoryAdapter(context: Context, isRtl: Boolean, mapId: String?) : PagerAdapter() {
        /**
         * Keeps the application context, not the one passed in, because the adapter holds it for
         * its whole life.
         */
        private val mContext: Context = context.applicationContext
        internal var mData: List<Category> =
            DataProviders.from(mContext).get(PoiDataProvider::class.java).getNonEmptyCategories(mapId)
        private val mMapDataProvider: MapOptionsProvider =
            DataProviders.from(mContext).get(MapOptionsProvider::class.java)

        /**
         * Returns -1 when no category has that fixed_id; in RTL the indices are mirrored.
         */
        fun findIndexForId(id: Int) = mData.indexOfFirst { it.fixed_id == id }

        fun findIdForIndex(index: Int) = mData[index].fixed_id

        init {
            // Sorts the provider's list in place by ascending priority; the sort is stable, so
            // equal priorities keep their loaded order.
            Collections.sort(
                mData
            ) { category1, category2 ->
                if (category1.priority < category2.priority) -1 else if (category1.priority == category2.priority) 0 else 1
            }
            if (isRtl) {
                // reversed() returns a new list, so mData is replaced rather than changed in
                // place.
                mData = mData.reversed()
            }
        }

        /**
         * The object returned by instantiateItem is the page view itself.
         */
        override fun isViewFromObject(view: View, obj: Any): Boolean = view == obj

        override fun instantiateItem(container: ViewGroup, position: Int): Any {
            val exploreCategoryView = CategoryView(container.context)
            val category = mData[position]
            val params = ViewGroup.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT
            )
            container.addView(exploreCategoryView, params)
            val poiDataProvider = DataProviders.from(container.context).get(PoiDataProvider::class.java)
            // Each page queries its own collection, and that collection belongs to the view until
            // destroyItem.
            val byCategory = poiDataProvider.getByCategory(category.id)

            exploreCategoryView.setCategory(category)
            exploreCategoryView.setMap(mMapDataProvider.getMap(category.mapId))
            exploreCategoryView.setCollection(byCategory)
            return exploreCategoryView
        }

        override fun destroyItem(container: ViewGroup, position: Int, obj: Any) {
            // Closes the page's cursor collection. A missing collection throws from !!, and that
            // is caught like any other close failure, so the view is still removed.
            if (obj is CategoryView) {
                try {
                    val collection: CursorCollection<*>? = obj.getCollection()
                    collection!!.close()
                } catch (ignored: Exception) {
                }
            }
            container.removeView(obj as View?)
        }

        override fun getCount() = mData.size

        /**
         * Category names are both the tab labels and the title sent to analytics.
         */
        override fun getPageTitle(position: Int) = mData[position].name
    }

    companion object {
        private const val TUTORIAL_EXPLORE = "TUTORIAL_EXPLORE"

        /**
         * Argument key for the map id, which scopes both the category list and the full-map path.
         */
        const val ARG_MAP_ID: String = "Arguments.MapId"
    }
}
