/*
 * Base class for observable collections, holding two separate observer lists. java.util.Observer
 * instances are told through notifyChanged when the held object is replaced. CollectionObserver
 * instances are told through notifyCollectionChanged about item changes. Subclasses supply storage
 * through add, remove, size and getItem, and the iterator is built on these.
 */
package co.selrania.android.collections.collections.observable;

import java.util.Collection;
import java.util.Iterator;
import java.util.NoSuchElementException;
import java.util.Observer;
import java.util.Vector;

/**
 * Base of the observable collections: holds the observers and tells them of changes.
 * The observed object is the collection itself until set otherwise.
 */
public abstract class ObservableCollection<T> implements IObservableCollection<T>, Iterable<T>
{
	/**
	 * The held object starts as the collection itself, and set replaces it.
	 */
	private IObservableCollection mObject = this;
	private final Vector<Observer> mObservers = new Vector<Observer>();
	private final Vector<CollectionObserver> mCollectionObservers = new Vector<CollectionObserver>();

	public ObservableCollection()
	{
	}

	@Override
	public void set( IObservableCollection obj )
	{
		set( obj, null );
	}

	@Override
	public void set( IObservableCollection obj, Collection<Object> ctx )
	{
		_setObject( obj, ctx );
	}

	@Override
	public void _setObject( Object obj, Collection<Object> ctx )
	{
		// The cast throws ClassCastException for an object that is not an IObservableCollection.
		// Observers are notified with ctx only after the new object is stored.
		mObject = (IObservableCollection) obj;
		notifyChanged( ctx );
	}

	@Override
	public IObservableCollection get()
	{
		return mObject;
	}

	@Override
	public boolean isNull()
	{
		return mObject == null;
	}

	@Override
	public void subscribe( Observer observer )
	{
		// Adding the same observer twice keeps a single entry.
		if ( !mObservers.contains( observer ) )
		{
			mObservers.add( observer );
		}
	}

	@Override
	public void unsubscribe( Observer observer )
	{
		mObservers.remove( observer );
	}

	@Override
	public Observer[] getAllObservers()
	{
		// Returns a snapshot, so observers may subscribe or unsubscribe while being notified.
		return mObservers.toArray( new Observer[0] );
	}

	@Override
	public void notifyChanged()
	{
		// The cast picks the Object overload, because a bare null would be ambiguous between the
		// two overloads.
		notifyChanged( (Object) null );
	}

	@Override
	public void notifyChanged( Object obj )
	{
		for ( Observer observer : getAllObservers() )
		{
			// The Observable argument is always null, so observers get only the second argument.
			observer.update( null, obj );
		}
	}

	@Override
	public void notifyChanged( Collection<Object> ctx )
	{
		// Without this cast, the call would resolve to this same overload and recurse forever.
		notifyChanged( (Object) ctx );
	}

	@Override
	public Class<IObservableCollection> getType()
	{
		return IObservableCollection.class;
	}

	@Override
	public void setVisibleChildrenCount( Object caller, int count )
	{
	}

	@Override
	public void subscribe( CollectionObserver observer )
	{
		if ( !mCollectionObservers.contains( observer ) )
		{
			mCollectionObservers.add( observer );
		}
	}

	@Override
	public void unsubscribe( CollectionObserver observer )
	{
		mCollectionObservers.remove( observer );
	}

	@Override
	public void onLoad( int offset )
	{
	}

	@Override
	public void notifyCollectionChanged( CollectionChangedEventArg event )
	{
		notifyCollectionChanged( event, null );
	}

	/**
	 * Tells every collection observer of the change, with the items in view when known.
	 */
	public void notifyCollectionChanged( CollectionChangedEventArg event, Collection<Object> itemsInView )
	{
		// Iterates over a snapshot, so the list may change during notification.
		for ( CollectionObserver observer : mCollectionObservers.toArray( new CollectionObserver[0] ) )
		{
			// The sender is always this collection, even after set has replaced the held object.
			observer.onCollectionChanged( this, event, itemsInView );
		}
	}

	@Override
	public Iterator<T> iterator()
	{
		return new Iterator<T>()
		{
			// size() is read on every hasNext(), so the iterator follows changes made during
			// iteration and does not fail fast.
			private int mIndex = 0;

			@Override
			public boolean hasNext()
			{
				return mIndex < size();
			}

			@Override
			public T next()
			{
				if ( !hasNext() )
				{
					throw new NoSuchElementException();
				}
				return getItem( mIndex++ );
			}
		};
	}

	@Override
	public abstract void add( T item, int index );

	@Override
	public abstract int size();

	@Override
	public abstract T remove( int index );

	@Override
	public abstract T getItem( int index );
}
