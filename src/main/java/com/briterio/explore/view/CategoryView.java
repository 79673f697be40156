/*
 * Lists the Pois of one category in a vertical RecyclerView and opens a Poi's map detail when a
 * row is clicked. setCategory and setMap store values that the adapter passes to each row view as
 * it is created, so they must be set before rows are built. setCollection builds a fresh adapter
 * over the given cursor collection and registers this view as its click listener. Each click is
 * tracked in analytics before the detail URI is opened.
 */
package com.briterio.explore.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import co.selrania.android.collections.bindable.adapters.BindableRecycleViewAdapter;
import co.selrania.android.collections.collections.observable.CursorCollection;

import com.briterio.base.CoreApp;
import com.briterio.base.R;
import com.briterio.base.analytics.Analytics;
import com.briterio.fullmap.model.repository.DynamicMap;
import com.briterio.pois.model.database.entity.Category;
import com.briterio.pois.model.database.entity.Poi;
import com.briterio.pois.view.AbstractPoiView;
import com.briterio.pois.view.PoiView;

import jp.wasabeef.recyclerview.animators.SlideInDownAnimator;

public class CategoryView extends RecyclerView implements BindableRecycleViewAdapter.ItemClickListener
{
    private Category mCategory;
    private DynamicMap mMap;

    private CursorCollection<Poi> mCollection;
    private BindableRecycleViewAdapter<Poi> mBindableAdapter;
    private LinearLayoutManager mLayoutManager;

    public CategoryView(Context context) {
        super(context);
        init(context, null);
    }

    public CategoryView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context, attrs);
    }

    private void init(Context context, AttributeSet attrs)
    {
        mLayoutManager = new LinearLayoutManager(context, RecyclerView.VERTICAL, false);
        setLayoutManager(mLayoutManager);
        setItemAnimator(new SlideInDownAnimator());
    }

    /**
     * Returns the stored manager with its concrete type, sparing callers a cast.
     */
    @Override
    public LinearLayoutManager getLayoutManager()
    {
        return mLayoutManager;
    }

    public void setCategory(Category category)
    {
        mCategory = category;
    }

    public void setCollection(CursorCollection<Poi> collection)
    {
        mCollection = collection;

        mBindableAdapter = new BindableRecycleViewAdapter<Poi>(getContext()) {

            @Override
            protected int getLayoutIdForViewType(int viewType)
            {
                // Type 1 rows use the partner layout from the base module's resources; every other
                // type uses the simple layout.
                return viewType == 1 ? R.layout.explore_view_poi_partner : R.layout.explore_view_poi_simple;
            }

            @Override
            public int getItemViewType(int position)
            {
                Poi poi = getItem(position);
                // A Poi with at least one list background image gets type 1; a null Poi, a null
                // list or an empty list gives 0. For example, a list of two images selects the
                // partner layout.
                return (poi == null || poi.list_background_image == null || poi.list_background_image.size() == 0) ? 0 : 1;
            }

            @Override
            protected View onCreateView(int viewType, LayoutInflater layoutInflater, ViewGroup parent)
            {
                // mCategory and mMap are read at creation time, so rows already built keep the
                // values that were set then.
                View v = super.onCreateView(viewType, layoutInflater, parent);

                if(v instanceof PoiView)
                    ((PoiView) v).setCategory(mCategory);

                if(v instanceof AbstractPoiView)
                    ((AbstractPoiView) v).setMap(mMap);

                return v;
            }
        };

        mBindableAdapter.setCollection(mCollection);
        mBindableAdapter.setItemClickListener(this);
        setAdapter(mBindableAdapter);
    }

    public CursorCollection<Poi> getCollection()
    {
        return mCollection;
    }

    @Override
    public void onItemClicked(Object context, int position)
    {
        if(!(context instanceof View))
            return;


        Poi poi = mCollection.getItem(position);
        // A position with no Poi ends the click without tracking or navigation; a Poi with no name
        // is tracked with an empty string.
        if(poi == null)
            return;

        // Tracking
        Analytics.getAnalytics().trackPoiSelected(poi.name != null ? poi.name : "", poi.getId());

        // Display the poi detail
        CoreApp app = CoreApp.from(getContext());
        // For a Poi with map_id 3 and id 17 the path becomes dynamicmap/3/poi/17, opened with
        // keep_current_menu_selection set to true.
        app.open(getContext(), app.getUriBuilder()
                .setPath("dynamicmap/" + poi.map_id + "/poi/" + poi.id)
                .setParam("keep_current_menu_selection", "true")
                .build(), null);
    }

    public void setMap(DynamicMap map)
    {
        this.mMap = map;
    }
}
