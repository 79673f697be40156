/*
 * Describes a collection that is itself an observable value, with indexed add, remove and lookup
 * plus collection observers and change events.
 */
package co.selrania.android.collections.collections.observable;

public interface IObservableCollection<T> extends IObservable<IObservableCollection>
{
	void setVisibleChildrenCount( Object caller, int count );

	void subscribe( CollectionObserver observer );

	void unsubscribe( CollectionObserver observer );

	void onLoad( int offset );

	void notifyCollectionChanged( CollectionChangedEventArg event );

	void add( T item, int index );

	int size();

	T remove( int index );

	T getItem( int index );
}
