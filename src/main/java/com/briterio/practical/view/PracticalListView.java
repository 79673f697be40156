/*
 * A vertical list of Practical entries, backed by a cursor collection, that opens the entry the
 * user taps. setCollection must run before any tap: it stores the collection and the parent title
 * and builds the adapter, which inflates practical_li_item rows and reports clicks back to
 * onItemClicked. A click either runs the entry's link action or opens the entry's page by URI,
 * passing the parent title along for navigation.
 */
package com.briterio.practical.view;

import android.content.Context;
import android.util.AttributeSet;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import co.selrania.android.collections.bindable.adapters.BindableRecycleViewAdapter;
import co.selrania.android.collections.collections.observable.CursorCollection;

import com.briterio.base.CoreApp;
import com.briterio.base.util.UriBuilder;
import com.briterio.practical.R;
import com.briterio.practical.model.entity.Practical;

import jp.wasabeef.recyclerview.animators.SlideInDownAnimator;

/**
 * This is a view containing a list of practical entities (TYPE_NEWS, TYPE_ARTICLE, TYPE_LINK or TYPE_COLLECTION).
 *
 * The main view class is bound using a BindableRecycleViewAdapter so changing the data
 * should be done via the backing collection.
 */
public class PracticalListView extends RecyclerView implements BindableRecycleViewAdapter.ItemClickListener {

    private BindableRecycleViewAdapter<Practical> mAdapter;

    private CursorCollection<Practical> mCollection;

    private LinearLayoutManager mLayoutManager;
    private String mParentTitle;

    public PracticalListView(Context context) {
        super(context);
        init(context, null);
    }

    public PracticalListView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context, attrs);
    }

    private void init(Context context, AttributeSet attrs) {
        this.mLayoutManager = new LinearLayoutManager(context, RecyclerView.VERTICAL, false);
        setLayoutManager(mLayoutManager);

        SlideInDownAnimator animator = new SlideInDownAnimator();
        setItemAnimator(animator);
    }

    /**
     * Replaces any previous adapter, so calling this again swaps the whole list; parentTitle may
     * be null, in which case no nav_title is sent.
     */
    public void setCollection(CursorCollection<Practical> collection, String parentTitle) {

        mCollection = collection;
        mParentTitle = parentTitle;

        mAdapter = new BindableRecycleViewAdapter<>(getContext(), R.layout.practical_li_item, mCollection);
        mAdapter.setItemClickListener(this);
        setAdapter(mAdapter);
    }

    public CursorCollection<Practical> getCollection() {
        return mCollection;
    }


    @Override
    public void onItemClicked(Object data, int position) {

        CoreApp app = CoreApp.from(getContext());

        // The item is read again from the collection by position rather than taken from data.
        Practical practical = mCollection.getItem(position);

        if(practical != null) {

            // Only Link entries that actually carry a link run it directly; a Link entry without
            // one falls through to the page URI.
            if(practical.link != null && practical.getType() == Practical.PageType.Link) {
                practical.link.executeAction(getContext(), null);
            } else {

                UriBuilder uriBuilder = app.getUriBuilder();
                // For id 42 and parent title "Safety", this builds the path practical/42 with
                // nav_title=Safety.
                uriBuilder.setPath("practical/" + practical.id);

                if(mParentTitle != null) {
                    uriBuilder.setParam("nav_title", mParentTitle);
                }

                app.open(getContext(), uriBuilder.build(), null);
            }

        }


    }
}
