/*
 * Wraps its own ArrayList and reports each insert or removal to the collection observers. Each
 * report is a one-item event carrying the item and its index, sent after the list has already
 * changed.
 */
package co.selrania.android.collections.collections.observable;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * An observable collection over an ArrayList: every change is told to the collection observers.
 */
public class ArrayListObservable<T> extends ObservableCollection<T>
{
	private final ArrayList<T> mList;

	public ArrayListObservable()
	{
		mList = new ArrayList<T>();
	}

	public ArrayListObservable( List<T> list )
	{
		// The given list is copied, so later changes to it are not seen or reported.
		mList = new ArrayList<T>( list );
	}

	public void add( T item )
	{
		// Appending is an insert at the current size. For example, with 3 items the event index is
		// 3.
		add( item, mList.size() );
	}

	@Override
	public void add( T item, int index )
	{
		mList.add( index, item );
		notifyCollectionChanged( new CollectionChangedEventArg( CollectionChangedEventArg.Action.Add, Collections.singletonList( item ), index ) );
	}

	@Override
	public T remove( int index )
	{
		T item = mList.remove( index );
		notifyCollectionChanged( new CollectionChangedEventArg( CollectionChangedEventArg.Action.Remove, Collections.singletonList( item ), index ) );
		return item;
	}

	/**
	 * Removes the first equal item through remove(int), so the same Remove event is sent. When no
	 * item is equal, it returns false and sends no event.
	 */
	public boolean remove( Object item )
	{
		int index = mList.indexOf( item );
		if ( index < 0 )
		{
			return false;
		}
		remove( index );
		return true;
	}

	public boolean contains( Object item )
	{
		return mList.contains( item );
	}

	@Override
	public int size()
	{
		return mList.size();
	}

	@Override
	public T getItem( int index )
	{
		return mList.get( index );
	}
}
