/*
 * Lays out IGroup items in a RecyclerView as a header row followed by child rows, like the cached
 * variant, but derives everything from the collection on each call. Lookups walk the groups from
 * the start, so nothing needs rebuilding after the data changes, at the cost of a linear walk per
 * call. Cell layouts come from getLayoutIdForViewType and cell types from getChildItemViewType,
 * and a subclass overrides both to support several kinds of cell. Each group's children are read
 * without a null check, so every group needs a non-null child collection.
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
import co.selrania.android.collections.collections.observable.ObservableCollection;

import java.util.ArrayList;

public class BindableGroupedRecycleViewAdapter<T extends IGroup> extends RecyclerView.Adapter {
    public static final int HEADER_VIEW_TYPE = 0;
    public static final int CELL_VIEW_TYPE = 1;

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
    /**
     * Inflated for every non-header type unless getLayoutIdForViewType is overridden; the
     * two-argument constructor sets it to 0.
     */
    protected int mDefaultLayoutId;
    protected int viewHeaderId;

    private LayoutInflater mInflater;
    private ItemClickListener mItemClickListener;

    /**
     * Holds the last count computed by getItemCount; setCollection resets it to -1.
     */
    private int mCachedCount = -1;

    public BindableGroupedRecycleViewAdapter(Context context, int viewHeaderId) {
        this(context, viewHeaderId, 0, new ArrayListObservable<T>(new ArrayList<T>(0)));
    }

    public BindableGroupedRecycleViewAdapter(Context context, int viewHeaderId, int defaultViewId) {
        this(context, viewHeaderId, defaultViewId, new ArrayListObservable<T>(new ArrayList<T>(0)));
    }

    /**
     * Takes an ObservableCollection specifically, while setCollection accepts any
     * IObservableCollection.
     */
    public BindableGroupedRecycleViewAdapter(Context context, int viewHeaderId, int defaultViewId, ObservableCollection<T> collection) {
        this.context = context;
        this.mCollection = collection;
        this.viewHeaderId = viewHeaderId;
        this.mDefaultLayoutId = defaultViewId;
        this.mInflater = LayoutInflater.from(context);
    }

    /**
     * The default ignores viewType; override to choose a layout for each cell type.
     */
    protected int getLayoutIdForViewType(int viewType) {
        return mDefaultLayoutId;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view;
        if (viewType == HEADER_VIEW_TYPE) {
            view = mInflater.inflate(viewHeaderId, parent, false);
        } else {
            view = mInflater.inflate(getLayoutIdForViewType(viewType), parent, false);
        }

        return new BindableViewHolder(view);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        if (holder.itemView instanceof IBindableView) {
            ((IBindableView) holder.itemView).bind(getChildItem(position));
        } else if (holder.itemView instanceof IBindableListViewItem) {
            ((IBindableListViewItem) holder.itemView).bind(getChildItem(position), position);
        }

        final RecyclerView.ViewHolder finalHolder = holder;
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
     * counter is the number of headers passed plus one, and sum is the number of children passed,
     * so a group's header sits at sum + counter - 1. With groups of 2 and 1 children, position 4
     * misses group 0 (index 3 is not below 2), then in group 1 gives index 4 - 2 - 2 = 0, its
     * first child. Position 3 matches group 1's header. Positions past the last row throw.
     */
    public Object getChildItem(int position) {
        int counter = 1;
        int sum = 0;
        for (int i = 0; i < mCollection.size(); i++) {
            int index = position - sum - counter;
            if (position == 0 || position == (sum + counter - 1)) {
                return mCollection.getItem(i).getHeader();
            } else if (index < mCollection.getItem(i).getChilds().size()) {
                return mCollection.getItem(i).getChilds().getItem(index);
            }
            counter += 1;
            sum += mCollection.getItem(i).getChilds().size();
        }
        throw new IndexOutOfBoundsException();
    }

    @Override
    public int getItemCount() {
        // Sums the children and adds one header per group; a null collection gives 0.
        int length = 0;

        if (mCollection != null) {
            for (int i = 0; i < this.mCollection.size(); i++) {
                length += mCollection.getItem(i).getChilds().size();
            }

            length += mCollection.size();
        }

        mCachedCount = length;

        return mCachedCount;
    }

    @Override
    public int getItemViewType(int position) {
        // offset counts the children of earlier groups, so group i's header sits at i + offset.
        // With groups of 2 and 1 children, position 1 falls below the next header at 3 and is a
        // child, position 3 is a header, and position 4 runs past every header and falls through
        // as a child.
        if (mCollection != null) {
            int offset = 0;
            for (int i = 0; i < mCollection.size(); i++) {
                if (i + offset == position) {
                    return HEADER_VIEW_TYPE;
                } else if (position < (i + offset)) {
                    return getChildItemViewType(position);
                }

                offset += mCollection.getItem(i).getChilds().size();
            }
        }

        // Rows after the last header belong to the last group.
        return getChildItemViewType(position);
    }

    /*
     * This should usually be overriden if you are going to have multiple types of cells
     */
    public int getChildItemViewType(int position) {
        // Receives the flat adapter position, not the position within the group.
        return CELL_VIEW_TYPE;
    }

    public boolean isCell(int position) {
        // Any non-header type counts as a cell, so custom cell types from getChildItemViewType are
        // included.
        return getItemViewType(position) != HEADER_VIEW_TYPE;
    }

    /**
     * Nothing is cached, so storing the collection is enough; the flag decides whether the
     * RecyclerView is notified.
     */
    public void setCollection(IObservableCollection<T> collection, boolean b) {
        this.mCollection = collection;
        mCachedCount = -1;
        if (b)
            notifyDataSetChanged();
    }

    public IObservableCollection<T> getCollection() {
        return mCollection;
    }

    /**
     * Does not notify, so the RecyclerView keeps its old rows until notifyDataSetChanged is
     * called.
     */
    public void setCollection(IObservableCollection<T> collection) {
        this.mCollection = collection;
        mCachedCount = -1;
    }

    private void fireItemClickListener(View v, int adapterPosition) {
        if (mItemClickListener != null) {
            mItemClickListener.onItemClicked(v, adapterPosition);
        }
    }

}
