/*
 * Shows only those items of an observable source collection whose contains(filterString) check
 * succeeds, copied in source order into a new observable list. The four-argument constructor
 * stores the source and filter text before building the first list, because the build reads both.
 * A subscription on the source rebuilds and rebinds the list on every change, then forwards the
 * change event to it.
 */
package co.selrania.android.collections.bindable.adapters;

import android.content.Context;

import co.selrania.android.collections.autocomplete.IFilterable;
import co.selrania.android.collections.collections.observable.ArrayListObservable;
import co.selrania.android.collections.collections.observable.CollectionChangedEventArg;
import co.selrania.android.collections.collections.observable.CollectionObserver;
import co.selrania.android.collections.collections.observable.IObservableCollection;

import java.util.Collection;

public class FilterableBindableViewAdapter <T extends IFilterable> extends BindableViewAdapter {

    private IObservableCollection<T> originalCollection;
    private ArrayListObservable<T> filteredCollection;
    private String filterString;

    public FilterableBindableViewAdapter(final Context context, final int viewId) {
        super(context, viewId);
    }

    public FilterableBindableViewAdapter(final Context context, final int viewId, final IObservableCollection<T> collection, final String filterString) {
        super(context, viewId);
        this.originalCollection = collection;
        this.filterString = filterString;
        setCollection(getFilteredCollection());

        originalCollection.subscribe(new CollectionObserver() {
            @Override
            public void onCollectionChanged(IObservableCollection<?> collection, CollectionChangedEventArg event, Collection<Object> items) {
                // The argument is evaluated first, so filteredCollection already points to the
                // rebuilt list when the next line raises the event on it.
                FilterableBindableViewAdapter.this.setCollection(getFilteredCollection(), true);
                filteredCollection.notifyCollectionChanged(event);
            }
        });
    }

    /**
     * Each call replaces filteredCollection with a new list. For example, with source [a, b, c]
     * where only b matches, the result is [b].
     */
    public IObservableCollection<T> getFilteredCollection() {
        filteredCollection = new ArrayListObservable<T>();
        for (int i = 0; i < originalCollection.size(); i++) {
            T value = originalCollection.getItem(i);
            if (value.contains(filterString)) {
                filteredCollection.add(value);
            }
        }
        return filteredCollection;
    }
}
