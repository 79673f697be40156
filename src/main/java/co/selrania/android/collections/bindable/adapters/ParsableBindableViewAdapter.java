/*
 * A BindableViewAdapter variant that passes each item through an IParseProxy before binding, so
 * the view receives the converted U value instead of the raw T item. The proxy is given both the
 * position and the item, and it is called again on every bind and on every getParsedItem call.
 */
package co.selrania.android.collections.bindable.adapters;

import android.content.Context;
import android.view.View;

import co.selrania.android.collections.bindable.view.IBindableListViewItem;
import co.selrania.android.collections.bindable.view.IBindableView;
import co.selrania.android.collections.collections.observable.IObservableCollection;

public class ParsableBindableViewAdapter<T, U> extends BindableViewAdapter<T> {

    protected IParseProxy<T, U> parseListener;

    public ParsableBindableViewAdapter(Context context, int layout, IObservableCollection<T> collection, IParseProxy<T, U> parseListener) {
        super(context, layout, collection);
        this.parseListener = parseListener;
    }

    public ParsableBindableViewAdapter(Context context, int layout, IParseProxy<T, U> parseListener) {
        super(context, layout);
        this.parseListener = parseListener;
    }

    /**
     * Converts the item at position i through the proxy; parseListener must be non-null here.
     */
    public U getParsedItem(int i) {
        return this.parseListener.onParse(i, this.getItem(i));
    }

    @Override
    protected void bind(View convertView, T obj, int i) {
        // With no proxy the view is not bound at all and keeps whatever it showed last.
        if (parseListener != null) {
            if (convertView instanceof IBindableView) {
                ((IBindableView)convertView).bind(parseListener.onParse(i, obj));
            } else if (convertView instanceof IBindableListViewItem) {
                ((IBindableListViewItem)convertView).bind(parseListener.onParse(i, obj), i);
            }
        }
    }
}
