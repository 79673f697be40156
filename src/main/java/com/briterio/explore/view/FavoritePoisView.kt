/*
 * Shows the user's bookmarked POIs in a vertical list, grouped into category sections with sticky
 * headers. init and every reload call setCollection, which walks the favorites in order, cuts a
 * new section whenever category_id changes, and hands the sections to a fresh FavoritePoisAdapter.
 * The favorites are reloaded when the view becomes visible after being flagged hidden.
 * onItemClicked sets flags so the next visibility change does not trigger a reload. The listener
 * gets the adapter's item count after every load and every visibility change.
 */
package com.briterio.explore.view

import android.content.Context
import android.net.Uri
import android.text.TextUtils
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import co.selrania.android.collections.bindable.adapters.grouped.BindableGroupedRecycleViewAdapter
import co.selrania.android.collections.bindable.view.IBindableView
import co.selrania.android.collections.collections.observable.ArrayListObservable
import co.selrania.android.collections.collections.observable.IObservableCollection
import com.briterio.base.CoreApp
import com.briterio.base.decorator.StickyHeaderAdapter
import com.briterio.base.model.provider.DataProviders
import com.briterio.explore.R
import com.briterio.performers.model.provider.FavoritesDataProvider
import com.briterio.pois.model.database.entity.Category
import com.briterio.pois.model.database.entity.Poi
import com.briterio.pois.model.provider.PoiDataProvider
import com.briterio.pois.view.AbstractPoiView
import java.util.Vector
import com.briterio.base.R as BaseR

class FavoritePoisView : RecyclerView, BindableGroupedRecycleViewAdapter.ItemClickListener {
    private var mLayoutManager: LinearLayoutManager? = null
    private var mAdapter: FavoritePoisAdapter? = null
    private var mPoiDataProvider: PoiDataProvider? = null
    private var mListener: EventListener? = null
    /**
     * Set by onVisibilityChanged, and the next VISIBLE change reloads the favorites only while it
     * is true.
     */
    private var mHidden: Boolean = false
    /**
     * Set by onItemClicked so the next visibility change clears both flags instead of setting
     * mHidden.
     */
    private var mDontFlagAsHidden: Boolean = false


    fun setEventListener(listener: EventListener?) {
        mListener = listener
    }

    constructor(context: Context) : super(context) {
        init(context, null)
    }

    constructor(context: Context, attrs: AttributeSet) : super(context, attrs) {
        init(context, attrs)
    }

    private fun init(context: Context, attrs: AttributeSet?) {
        mLayoutManager = LinearLayoutManager(context)
        layoutManager = mLayoutManager

        mPoiDataProvider = DataProviders.from(getContext()).get(PoiDataProvider::class.java)

        setCollection(DataProviders.from(getContext()).get(FavoritesDataProvider::class.java).getBookmarkedPois())
    }


    override fun onVisibilityChanged(changedView: View, visibility: Int) {
        super.onVisibilityChanged(changedView, visibility)

        // A visible view that is not flagged hidden falls through instead. It then sets mHidden,
        // unless the click flag is set, so the following VISIBLE change reloads.
        if (visibility == View.VISIBLE && mHidden) {
            mHidden = false
            mDontFlagAsHidden = false

            // Reload the favorites when the view becomes visible again after being hidden
            setCollection(DataProviders.from(getContext()).get(FavoritesDataProvider::class.java).getBookmarkedPois())


        } else if (!mDontFlagAsHidden) {
            mHidden = true
        } else {
            mDontFlagAsHidden = false
            mHidden = false
        }

        if (mListener != null) {
            mListener!!.onAdapterCountChanged(mAdapter!!.itemCount)
        }
    }


    fun setCollection(collection: IObservableCollection<Poi>) {
        // A new adapter is built on every call, so nothing from the previous adapter carries over.
        mAdapter = FavoritePoisAdapter(context)
        mAdapter!!.setItemClickListener(this)

        val sectionsVector = Vector<CategorySection>()
        val itemCollection = ArrayListObservable(sectionsVector)
        val collectionSize = collection.size()
        var currentCategory: Category? = null
        var currentCategoryPoiList: MutableList<Poi> = ArrayList()
        for (i in 0 until collectionSize) {
            val poi = collection.getItem(i)

            if (currentCategory == null && !TextUtils.isEmpty(poi.category_id)) {
                // The section category comes from the first POI that has a non-empty category_id.
                // POIs listed before it join that category's section.
                currentCategory = mPoiDataProvider!!.findCategoryById(poi.category_id!!)
            }

            // Need to create a new section
            if (currentCategory != null && !TextUtils.equals(poi.category_id, currentCategory.id.toString())) {
                // Only adjacent POIs are grouped. For category ids A, A, B, A this gives three
                // sections: A with two POIs, then B, then A with one.
                val c = ArrayListObservable(currentCategoryPoiList)
                itemCollection.add(CategorySection(currentCategory, c))

                // Switch to the next category
                currentCategory = mPoiDataProvider!!.findCategoryById(poi.category_id!!)
                currentCategoryPoiList = ArrayList()
            }

            // The POI that closes a section becomes the first entry of the next one.
            currentCategoryPoiList.add(poi)
        }

        // The loop only emits a section when the category changes, so the last run is added here.
        // An empty collection adds no sections.
        if (currentCategoryPoiList.isNotEmpty()) {
            // Some POIs left, let's create their section (untitled when their category isn't found)
            val c = ArrayListObservable(currentCategoryPoiList)
            // A blank Category stands in when no category was ever resolved, so those POIs still
            // get a section.
            itemCollection.add(CategorySection(currentCategory ?: Category(), c))
        }

        mAdapter!!.setCollection(itemCollection)
        // Assigning the adapter replaces whatever this RecyclerView was showing.
        adapter = mAdapter


        if (mListener != null) {
            mListener!!.onAdapterCountChanged(mAdapter!!.itemCount)
        }
    }

    override fun onItemClicked(view: View, position: Int) {
        if (view is AbstractPoiView) {
            val poi = view.getModel()

            // Clearing mHidden and setting this flag make the visibility change caused by opening
            // the map skip the reload.
            mDontFlagAsHidden = true
            mHidden = false
            val app = CoreApp.from(context)
            // For map_id 5 and id 12 the path is "dynamicmap/5/poi/12".
            val uri = app.uriBuilder
                    .setPath("dynamicmap/" + poi.map_id + "/poi/" + poi.id)
                    .build()
            app.open(context, uri, null)
        }
    }

    interface EventListener {
        fun onAdapterCountChanged(items: Int)
    }

    class FavoritePoisAdapter(context: Context) : BindableGroupedRecycleViewAdapter<CategorySection>(context, R.layout.explore_view_poi_sectionheader), StickyHeaderAdapter<BindableGroupedRecycleViewAdapter.BindableViewHolder> {

        /**
         * Scans backward to the nearest header. With a header at 0, items at 1 to 3 and a header
         * at 4, item 3 maps to 0. If no header is found, it falls back to 0.
         */
        override fun getHeaderPositionForItem(itemPosition: Int): Int {
            var i = itemPosition
            while (i >= 0) {
                // View type 0 is a section header
                if (getItemViewType(i) == 0) {
                    return i
                }
                i--
            }
            return 0
        }

        override fun onBindHeaderViewHolder(holder: BindableGroupedRecycleViewAdapter.BindableViewHolder, headerPosition: Int) {
            // Header rows hold the section's Category. Any other object leaves the header view
            // unbound.
            val obj = getChildItem(headerPosition)
            val category: Category? = if (obj is Category) {
                obj
            } else {
                null
            }

            if (category != null) {
                val view = holder.itemView
                (view as? IBindableView<Any?>)?.bind(category as Any?)
            }
        }

        override fun onCreateHeaderViewHolder(parent: ViewGroup): BindableGroupedRecycleViewAdapter.BindableViewHolder {
            val view = LayoutInflater.from(context).inflate(R.layout.explore_view_poi_sectionheader, parent, false)
            return BindableGroupedRecycleViewAdapter.BindableViewHolder(view)
        }

        /**
         * Types 1 and 2 come from getItemViewType. Any other type, including 0, falls back to the
         * simple POI layout.
         */
        override fun getLayoutIdForViewType(viewType: Int): Int {
            return when (viewType) {
                1 -> BaseR.layout.explore_view_poi_simple
                2 -> BaseR.layout.explore_view_poi_partner
                else -> BaseR.layout.explore_view_poi_simple
            }
        }

        override fun getItemViewType(position: Int): Int {
            val obj = getChildItem(position)

            // Any child that is not a Poi counts as a section header (type 0), which
            // getHeaderPositionForItem looks for.
            val poi: Poi = obj as? Poi
                    ?: return 0

            // A non-empty list_background_image gives the partner layout (type 2). A null or empty
            // one gives the simple layout (type 1).
            return if ((poi.list_background_image?.size ?: 0) != 0) {
                2
            } else {
                1
            }
        }
    }
}
