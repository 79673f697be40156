/*
 * Shows a collection of IGroup items in a RecyclerView as a flat list: each group contributes a
 * header row followed by one row per child. The groups are flattened once into two parallel
 * arrays, holding the row objects and their view types, plus a row count. getItemCount,
 * getItemViewType and getChildItem only index into that cache. The cache must therefore be rebuilt
 * through invalidateCache or a setCollection overload whenever the groups or their children
 * change, before the RecyclerView is notified. Views come from one header layout and one cell
 * layout, are bound through the bindable view interfaces, and forward clicks to an optional
 * listener.
 */
package co.selrania.android.collections.bindable.adapters.grouped;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import co.selrania.android.collections.bindable.view.IBindableListViewItem;
import co.selrania.android.collections.bindable.view.IBindableView;
import co.selrania.android.collections.collections.observable.ArrayListObservable;
import co.selrania.android.collections.collections.observable.IObservableCollection;

import java.util.ArrayList;

public class BindableCachedGroupedRecycleViewAdapter<T extends IGroup> extends RecyclerView.Adapter {

    /**
     * The only two view types the cache produces and onCreateViewHolder accepts.
     */
    public static final int HEADER_VIEW_TYPE = 0;
    public static final int CELL_VIEW_TYPE = 1;

    /**
     * A plain holder; binding works on itemView directly.
     */
    public static class BindableViewHolder extends RecyclerView.ViewHolder {
        public BindableViewHolder(View itemView) {
            super(itemView);
        }
    }

    public interface ItemClickListener {
        void onItemClicked(View view, int position);
    }

    protected Context context;
    protected IObservableCollection<T> mCollection;
    protected int viewId;
    protected int viewHeaderId;

    private LayoutInflater mInflater;
    private ItemClickListener mItemClickListener;

    /**
     * -1 until the constructor runs invalidateCache; after that it holds the total number of rows.
     */
    private int mCachedCount = -1;
    /**
     * Row objects in display order: a group's header, then its children.
     */
    private Object[] mFlatCollection;
    /**
     * Parallel to mFlatCollection: holds HEADER_VIEW_TYPE or CELL_VIEW_TYPE for the row at the
     * same index.
     */
    private int[] mViewTypeCache;

    public BindableCachedGroupedRecycleViewAdapter(Context context, int viewHeaderId, int viewId) {
        // Starts from an empty list, so the cache builds to zero rows.
        this(context, viewHeaderId, viewId, new ArrayListObservable<T>(new ArrayList<T>(0)));
    }

    public BindableCachedGroupedRecycleViewAdapter(Context context, int viewHeaderId, int viewId, IObservableCollection<T> collection) {
        this.context = context;
        this.mCollection = collection;
        this.viewHeaderId = viewHeaderId;
        this.viewId = viewId;
        this.mInflater = LayoutInflater.from(context);

        // Builds the cache immediately, so the count and lookups work before any setCollection
        // call.
        invalidateCache();
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view;
        if (viewType == HEADER_VIEW_TYPE) {
            view = mInflater.inflate(viewHeaderId, parent, false);
        } else if (viewType == CELL_VIEW_TYPE) {
            view = mInflater.inflate(viewId, parent, false);
        } else {
            // Only reached if a view type other than the two cached ones is requested.
            throw new RuntimeException("Inflating neither a header or cell ...");
        }

        return new BindableViewHolder(view);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // IBindableView views receive only the row object, while IBindableListViewItem views also
        // receive the position.
        if (holder.itemView instanceof IBindableView) {
            ((IBindableView) holder.itemView).bind(getChildItem(position));
        } else if (holder.itemView instanceof IBindableListViewItem) {
            ((IBindableListViewItem) holder.itemView).bind(getChildItem(position), position);
        }

        final RecyclerView.ViewHolder finalHolder = holder;
        // A new listener is set on each bind and replaces the one from the holder's earlier
        // binding. The position is read at click time through getAdapterPosition, so it reflects
        // moves made since binding.
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                fireItemClickListener(v, finalHolder.getAdapterPosition());
            }
        });
    }


    public void setItemClickListener(ItemClickListener itemClickListener) {
        mItemClickListener = itemClickListener;
    }

    /**
     * Indexes straight into the cache; position must be below getItemCount.
     */
    public Object getChildItem(int position) {
        return mFlatCollection[position];
    }

    @Override
    public int getItemCount() {
        return mCachedCount;
    }

    @Override
    public int getItemViewType(int position) {
        return mViewTypeCache[position];
    }

    public boolean isCell(int position) {
        return getItemViewType(position) == CELL_VIEW_TYPE;
    }

    /**
     * Rebuilds the cache before any notification; the flag decides whether the RecyclerView is
     * notified.
     */
    public void setCollection(IObservableCollection<T> collection, boolean b) {
        this.mCollection = collection;
        invalidateCache();
        if (b)
            notifyDataSetChanged();
    }

    public void invalidateCache() {
        // The count is computed first because calculateCache sizes both arrays from mCachedCount.
        mCachedCount = calculateTotalCacheLength();
        calculateCache(mCollection);
    }

    private void calculateCache(IObservableCollection<T> collection) {
        mViewTypeCache = new int[mCachedCount];
        mFlatCollection = new Object[mCachedCount];

        int index = 0;
        // A group with 2 children followed by a group with null children gives types [0, 1, 1, 0]
        // and rows [header1, child1, child2, header2].
        for (int i = 0; i < collection.size(); i++) {
            T group = collection.getItem(i);

            // group header ... retrurn header
            mViewTypeCache[index] = HEADER_VIEW_TYPE;
            mFlatCollection[index] = group.getHeader();

            index++;

            // Null children leave the group as a header with no cells.
            IObservableCollection childs = group.getChilds();
            // if group has actual cells inside ... look inside the children
            if (childs != null) {
                for (int j = 0; j < childs.size(); j++) {
                    mViewTypeCache[index] = CELL_VIEW_TYPE;
                    mFlatCollection[index] = childs.getItem(j);

                    index++;
                }
            }

        }

    }

    /**
     * Walks the groups the same way calculateCache does: one header plus the child count for each
     * group.
     */
    private int calculateTotalCacheLength() {
        int totalCount = 0;
        for (int i = 0; i < mCollection.size(); i++) {
            T group = mCollection.getItem(i);

            if (group.getChilds() != null) {
                totalCount += group.getChilds().size();
            }

            totalCount += 1; // plus header !
        }
        return totalCount;
    }

    public IObservableCollection<T> getCollection() {
        return mCollection;
    }

    /**
     * Unlike the two-argument overload, this always notifies the RecyclerView after rebuilding.
     */
    public void setCollection(IObservableCollection<T> collection) {
        this.mCollection = collection;
        invalidateCache();
        notifyDataSetChanged();
    }

    private void fireItemClickListener(View v, int adapterPosition) {
        // Clicks are ignored while no listener is set.
        if (mItemClickListener != null) {
            mItemClickListener.onItemClicked(v, adapterPosition);
        }
    }

}
