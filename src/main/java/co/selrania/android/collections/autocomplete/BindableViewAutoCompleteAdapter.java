/*
 * Serves auto-complete suggestions from a bindable adapter's observable collection. The Filter
 * returned by getFilter scans that collection and keeps at most 20 items whose contains check
 * accepts the typed text. Publishing the result stores it in suggestions, which from then on
 * replaces the collection as the source for getCount and getItem.
 */
package co.selrania.android.collections.autocomplete;

import android.content.Context;
import android.widget.Filter;
import android.widget.Filterable;

import co.selrania.android.collections.bindable.adapters.BindableViewAdapter;
import co.selrania.android.collections.collections.observable.IObservableCollection;

import java.util.ArrayList;
import java.util.List;

public class BindableViewAutoCompleteAdapter<T extends IFilterable> extends BindableViewAdapter<T> implements Filterable {

    /**
     * Caps the suggestions: with 50 matching items, only the first 20 in collection order are kept
     * and the scan stops there.
     */
    private static final int MAXRESULTS = 20;

    // the suggestions of the last filtering, shown instead of the collection
    private List<T> suggestions;

    public BindableViewAutoCompleteAdapter(final Context context, final int viewId) {
        super(context, viewId);
    }

    public BindableViewAutoCompleteAdapter(final Context context, final int viewId, final IObservableCollection<T> collection) {
        super(context, viewId, collection);
    }

    /**
     * Once suggestions is set, this returns its size even when it is 0, not the collection's size.
     */
    @Override
    public int getCount() {
        return suggestions != null ? suggestions.size() : super.getCount();
    }

    /**
     * Position must be below getCount, so it indexes whichever list getCount measured.
     */
    @Override
    public T getItem(final int position) {
        return suggestions != null ? suggestions.get(position) : super.getItem(position);
    }

    @Override
    public Filter getFilter() {
        return new Filter() {

            @Override
            protected FilterResults performFiltering(final CharSequence constraint) {
                final FilterResults results = new FilterResults();
                // Locks the collection object during the scan, because Android's Filter runs
                // performFiltering on a worker thread; code that synchronizes on the same object
                // cannot change it meanwhile.
                synchronized (BindableViewAutoCompleteAdapter.this.getCollection()) {
                    final ArrayList<T> result = new ArrayList<T>(BindableViewAutoCompleteAdapter.this.getCollection().size());
                    for (int i = 0; i < BindableViewAutoCompleteAdapter.this.getCollection().size() && result.size() < MAXRESULTS; i++) {
                        final T current = BindableViewAutoCompleteAdapter.this.getCollection().getItem(i);
                        if (current.contains(constraint)) {
                            result.add(current);
                        }
                    }

                    results.values = result;
                    results.count = result.size();
                    return results;
                }
            }

            @SuppressWarnings("unchecked")
            @Override
            protected void publishResults(final CharSequence constraint, final FilterResults results) {
                suggestions = (List<T>) results.values;
                // An empty result invalidates the data set, and any other result notifies a
                // change.
                if (results.count > 0) {
                    BindableViewAutoCompleteAdapter.this.notifyDataSetChanged();
                } else {
                    BindableViewAutoCompleteAdapter.this.notifyDataSetInvalidated();
                }
            }
        };
    }
}
