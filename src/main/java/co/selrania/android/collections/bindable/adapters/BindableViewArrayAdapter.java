/*
 * Narrows BindableViewAdapter to ArrayListObservable. Callers get a typed collection and can
 * append items with add. The two-argument constructor starts with a new empty list.
 */
package co.selrania.android.collections.bindable.adapters;

import android.content.Context;

import co.selrania.android.collections.collections.observable.ArrayListObservable;

public class BindableViewArrayAdapter<T> extends BindableViewAdapter<T> {

    public BindableViewArrayAdapter(final Context context, final int viewId) {
        this(context, viewId, new ArrayListObservable<T>());
    }

    public BindableViewArrayAdapter(final Context context, final int viewId, final ArrayListObservable<T> arrayList) {
        super(context, viewId, arrayList);
    }

    @Override
    public ArrayListObservable<T> getCollection() {
        // The stored collection is cast back to the list type these constructors and setters
        // accept.
        return (ArrayListObservable<T>) collection;
    }

    public void setCollection(final ArrayListObservable<T> collection, final boolean notifyChange) {
        super.setCollection(collection, notifyChange);
    }

    public void setCollection(final ArrayListObservable<T> collection) {
        super.setCollection(collection);
    }

    /**
     * Appends to the backing list; this method does not call notifyDataSetChanged itself.
     */
    public void add(final T item) {
        ((ArrayListObservable<T>)collection).add(item);
    }
}
