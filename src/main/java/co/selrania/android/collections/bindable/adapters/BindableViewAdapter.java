/*
 * Adapts an IObservableCollection to a BaseAdapter. getView reuses a convert view only when the
 * layout id stored in its tag matches the layout for the current item; otherwise it inflates a
 * fresh view. It then binds the item through IBindableView or IBindableListViewItem. getLayoutId
 * is the hook for per-item layouts, and by default every item uses viewId.
 */
package co.selrania.android.collections.bindable.adapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import co.selrania.android.collections.R;
import co.selrania.android.collections.bindable.view.IBindableListViewItem;
import co.selrania.android.collections.bindable.view.IBindableView;
import co.selrania.android.collections.collections.observable.IObservableCollection;
import co.selrania.android.serviceprovider.core.ServiceProvider;
import co.selrania.android.serviceprovider.core.logging.LoggingService;

public class BindableViewAdapter<T> extends BaseAdapter {

    /**
     * Tag key under which each row view records the layout id it was inflated from.
     */
    private static final int KEY_TAG_LAYOUT_ID = R.id.TAG_KEY_BINDABLE_VIEW_LAYOUT_ID;

    protected IObservableCollection<T> collection;
    protected LayoutInflater layoutInflater;
    protected Context context;
    protected int viewId;

    public BindableViewAdapter(final Context context, final int viewId) {
        this(context, viewId, null);
    }

    public BindableViewAdapter(final Context context, final int viewId, final IObservableCollection<T> collection) {
        this.context = context;
        this.collection = collection;
        this.viewId = viewId;
        layoutInflater = LayoutInflater.from(context);
    }

    /**
     * Views implementing neither interface are left as inflated, without data.
     */
    protected void bind(final View view, T value, final int position) {
        if (view instanceof IBindableView) {
            ((IBindableView<T>) view).bind(value);
        } else if (view instanceof IBindableListViewItem){
            ((IBindableListViewItem<T>) view).bind(value, position);
        }
    }

    @Override
    public int getCount() {
        return collection != null ? collection.size() : 0;
    }

    @Override
    public T getItem(final int position) {
        // A missing collection, a negative index or an index at or past the size all yield null
        // rather than throwing.
        if (collection != null && position >= 0 && position < collection.size()) {
            return collection.getItem(position);
        } else {
            return null;
        }
    }

    @Override
    public long getItemId(int position) {
        // The position doubles as the id, so an item's id changes when items are inserted before
        // it.
        return position;
    }

    public IObservableCollection<T> getCollection() {
        return collection;
    }

    public void setCollection(final IObservableCollection<T> collection, final boolean notifyChange) {
        this.collection = collection;
        if (notifyChange) {
            notifyDataSetChanged();
        }
    }

    /**
     * Unlike the two-argument overload, this sends no change notification.
     */
    public void setCollection(final IObservableCollection<T> collection) {
        this.collection = collection;
    }

    @SuppressWarnings("unchecked")
    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        T value = getItem(position);
        View view = convertView;

        if (view == null) {
            view = layoutInflater.inflate(getLayoutId(value), parent, false);
        } else {
            // getLayoutId returns an Integer, so equals compares it by value with the tagged
            // Integer.
            final Object layoutId = view.getTag(KEY_TAG_LAYOUT_ID);
            if (layoutId != null) {
                if (!getLayoutId(value).equals(layoutId)) {
                    view = layoutInflater.inflate(getLayoutId(value), parent, false);
                }
            } else {
                // A convert view without the layout tag is never reused.
                view = layoutInflater.inflate(getLayoutId(value), parent, false);
            }
        }

        // The tag is set on every path so the next reuse check has a value to compare.
        view.setTag(KEY_TAG_LAYOUT_ID, getLayoutId(value));
        if (value != null) {
            bind(view, value, position);
        } else {
            // For a null item, the view is still returned, unbound, and a log message is written.
            ServiceProvider.get(LoggingService.class).log(this, "Can't bind null to view " + view.getClass().getSimpleName());
        }

        return view;
    }

    public Integer getLayoutId(final T data) {
        return viewId;
    }

    public Context getContext() {
        return context;
    }

}
