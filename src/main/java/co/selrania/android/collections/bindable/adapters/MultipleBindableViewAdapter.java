/*
 * Shows an observable collection of IBindable items in an Android list, inflating a different
 * layout for each item according to the view type that item reports. The constructor takes a map
 * from view type to layout resource id. getView inflates from that map only when no recycled view
 * is passed in, then hands the item to the view if the view implements one of the two bindable
 * view interfaces. getItemViewType and getViewTypeCount expose the same view types, so the list
 * can keep recycled views apart by type. A null collection counts as empty.
 */
package co.selrania.android.collections.bindable.adapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import co.selrania.android.collections.bindable.view.IBindableListViewItem;
import co.selrania.android.collections.bindable.view.IBindableView;
import co.selrania.android.collections.collections.observable.IObservableCollection;
import co.selrania.android.serviceprovider.core.ServiceProvider;
import co.selrania.android.serviceprovider.core.logging.LoggingService;

import java.util.HashMap;

public class MultipleBindableViewAdapter<T extends IBindable> extends BaseAdapter {

    private static final String TAG = "appstrakt_multiple_bindable_view_adapter";

    protected Context context;

    /**
     * Maps each value returned by IBindable.getViewType to a layout resource id; its size is also
     * reported as the number of view types.
     */
    protected HashMap<Integer, Integer> mTypeLayouts;

    protected IObservableCollection<T> collection;
    protected LayoutInflater layoutInflater;

    public MultipleBindableViewAdapter(Context context, HashMap<Integer, Integer> mTypeLayouts) {
        this(context, mTypeLayouts, null);
    }

    public MultipleBindableViewAdapter(Context context, HashMap<Integer, Integer> mTypeLayouts, IObservableCollection<T> collection) {
        this.context = context;
        this.collection = collection;
        this.mTypeLayouts = mTypeLayouts;
        this.layoutInflater = LayoutInflater.from(context);
    }

    @Override
    public int getCount() {
        if (collection != null)
            return collection.size();

        return 0;
    }

    @Override
    public T getItem(int i) {
        if (collection != null)
            return collection.getItem(i);

        return null;
    }

    public IObservableCollection<T> getCollection() {
        return collection;
    }

    /**
     * The flag decides whether notifyDataSetChanged is called, so the list redraws immediately.
     */
    public void setCollection(IObservableCollection<T> collection, boolean b) {
        this.collection = collection;
        if (b)
            notifyDataSetChanged();
    }

    /**
     * Only swaps the reference; the list does not refresh until notifyDataSetChanged is called.
     */
    public void setCollection(IObservableCollection<T> collection) {
        this.collection = collection;
    }

    @Override
    public long getItemId(int i) {
        // The position doubles as the id, so an item's id changes when rows are inserted or
        // removed before it.
        return i;
    }

    @Override
    public View getView(int i, View convertView, ViewGroup viewGroup) {
        T obj = getItem(i);

        // Only a fresh view is inflated. A recycled convertView is reused as it is, because the
        // list hands back a view created for the same view type.
        if (convertView == null) {
            convertView = generateViewForType(obj, viewGroup);
        }

        bind(convertView, i);

        return convertView;
    }

    private View generateViewForType(IBindable obj, ViewGroup viewGroup) {
        View outView;
        int layoutId = getLayoutResourceIdForBindableModel(obj);

        // A negative id is the -1 returned by getLayoutResourceIdForBindableModel, so nothing is
        // inflated and a message is logged instead.
        if (layoutId >= 0) {
            outView = this.layoutInflater.inflate(layoutId, viewGroup, false);
        } else {
            ServiceProvider.get(LoggingService.class).log(TAG, "Returning null view ! we don't have a layout for thhis !");
            outView = null;
        }

        return outView;
    }

    private int getLayoutResourceIdForBindableModel(IBindable obj) {
        // Stays -1 when obj is null or its view type has no entry in mTypeLayouts.
        int retValue = -1;

        if (obj != null && mTypeLayouts.containsKey(obj.getViewType())) {
            retValue = mTypeLayouts.get(obj.getViewType());
        } else {
            ServiceProvider.get(LoggingService.class).log(TAG,
                    "Layout wasn't found for bindable model !!! " +
                            "This model will have no view ! Fix this !"
            );
        }

        return retValue;
    }

    @Override
    public int getItemViewType(int i) {
        // Stays -1 when there is no item, which happens whenever the collection is null.
        int viewType = -1;

        T obj = getItem(i);
        if (obj != null) {
            viewType = obj.getViewType();
        }

        return viewType;
    }

    @Override
    public int getViewTypeCount() {
        return mTypeLayouts.size();
    }

    /**
     * IBindableView views receive only the item, while IBindableListViewItem views also receive
     * the position. Views implementing neither interface are left untouched. The item is read from
     * collection directly, so this needs a non-null collection.
     */
    protected void bind(View convertView, int i) {
        if (convertView instanceof IBindableView) {
            ((IBindableView)convertView).bind(collection.getItem(i));
        }
        else if (convertView instanceof IBindableListViewItem){
            ((IBindableListViewItem)convertView).bind(collection.getItem(i), i);
        }
    }
}
