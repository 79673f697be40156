/*
 * Callback told when an observable collection changes, with the event and visible items.
 */
package co.selrania.android.collections.collections.observable;

import java.util.Collection;

public interface CollectionObserver {

	public void onCollectionChanged(IObservableCollection<?> sender, CollectionChangedEventArg event, Collection<Object> itemsInView);
}
