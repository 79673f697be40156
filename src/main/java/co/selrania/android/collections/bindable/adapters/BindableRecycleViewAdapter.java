/*
 * Adapts an observable collection to a RecyclerView. Rows are inflated from one layout by default,
 * and items are pushed into views that implement IBindableView or IBindableListViewItem. The
 * adapter subscribes to the current collection and refreshes fully on any change it reports.
 * Clicks on a row go to an optional listener along with the row's adapter position.
 */
package co.selrania.android.collections.bindable.adapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import co.selrania.android.collections.bindable.view.IBindableListViewItem;
import co.selrania.android.collections.bindable.view.IBindableView;
import co.selrania.android.collections.collections.observable.CollectionChangedEventArg;
import co.selrania.android.collections.collections.observable.CollectionObserver;
import co.selrania.android.collections.collections.observable.IObservableCollection;

import java.util.Collection;

/**
 * RecyclerView adapter that binds the items of an observable collection to IBindableView items,
 * and follows the changes of the collection.
 */
public class BindableRecycleViewAdapter<T> extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    /**
     * Receives the clicked row view and its adapter position at the time of the click.
     */
    public interface ItemClickListener {
        void onItemClicked(Object source, int position);
    }

    protected static class BindableViewHolder extends RecyclerView.ViewHolder {
        public BindableViewHolder(View itemView) {
            super(itemView);
        }
    }

    protected Context context;
    protected IObservableCollection<T> collection;
    protected int viewId;
    protected LayoutInflater layoutInflater;
    private ItemClickListener itemClickListener;

    /**
     * Every change triggers a full refresh, whatever its action, and the event details and visible
     * items are ignored.
     */
    private final CollectionObserver collectionObserver = new CollectionObserver() {
        @Override
        public void onCollectionChanged(IObservableCollection<?> sender, CollectionChangedEventArg event, Collection<Object> itemsInView) {
            notifyDataSetChanged();
        }
    };

    public BindableRecycleViewAdapter(final Context context) {
        // viewId stays 0 here, so a subclass must supply the layout through getLayoutIdForViewType
        // or onCreateView.
        this(context, 0, null);
    }

    public BindableRecycleViewAdapter(final Context context, final int viewId, final IObservableCollection<T> collection) {
        this.context = context;
        this.viewId = viewId;
        layoutInflater = LayoutInflater.from(context);
        // This subscribes the observer when a collection is given. A null collection shows zero
        // rows.
        setCollection(collection);
    }

    /**
     * By default every view type uses the same layout, viewId. Subclasses override this for
     * several layouts.
     */
    protected int getLayoutIdForViewType(int viewType) {
        return viewId;
    }

    protected View onCreateView(int viewType, LayoutInflater layoutInflater, ViewGroup parent) {
        // attachToRoot is false because RecyclerView attaches the row itself.
        return layoutInflater.inflate(getLayoutIdForViewType(viewType), parent, false);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        final RecyclerView.ViewHolder holder = new BindableViewHolder(onCreateView(viewType, layoutInflater, parent));
        // Set before the first bind: a bound view that handles its own clicks in bind() keeps them
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The listener field is read at click time, so a later setItemClickListener also
                // applies to holders that already exist.
                if (itemClickListener != null) {
                    // The position is read at click time, so it reflects inserts and moves since
                    // binding. It can be RecyclerView.NO_POSITION while the row is being removed.
                    itemClickListener.onItemClicked(v, holder.getAdapterPosition());
                }
            }
        });
        return holder;
    }

    @SuppressWarnings("unchecked")
    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        T value = getItem(position);
        // IBindableView gets only the value, while IBindableListViewItem also gets the position.
        // Other views are left unbound.
        if (holder.itemView instanceof IBindableView) {
            ((IBindableView<T>) holder.itemView).bind(value);
        } else if (holder.itemView instanceof IBindableListViewItem) {
            ((IBindableListViewItem<T>) holder.itemView).bind(value, position);
        }
    }

    @Override
    public int getItemCount() {
        return collection != null ? collection.size() : 0;
    }

    public T getItem(final int position) {
        // A missing collection or an out-of-range position gives null instead of throwing.
        if (collection != null && position >= 0 && position < collection.size()) {
            return collection.getItem(position);
        } else {
            return null;
        }
    }

    public IObservableCollection<T> getCollection() {
        return collection;
    }

    public void setCollection(final IObservableCollection<T> collection) {
        // The old collection is unsubscribed so that its changes no longer refresh this adapter.
        if (this.collection != null) {
            this.collection.unsubscribe(collectionObserver);
        }
        this.collection = collection;
        if (collection != null) {
            collection.subscribe(collectionObserver);
        }
        // The whole data set may differ, so every row is refreshed.
        notifyDataSetChanged();
    }

    public void setItemClickListener(ItemClickListener itemClickListener) {
        this.itemClickListener = itemClickListener;
    }
}
