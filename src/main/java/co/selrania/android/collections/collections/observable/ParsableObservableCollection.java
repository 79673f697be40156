/*
 * Presents another ObservableCollection as items of a second type: reads and removals go to the
 * wrapped collection, each result passes through the parser, and adding always throws.
 */
package co.selrania.android.collections.collections.observable;

import co.selrania.android.collections.bindable.adapters.IParseProxy;

public class ParsableObservableCollection<T, U> extends ObservableCollection<U>
{
	private ObservableCollection<T> mChildCollection;
	private IParseProxy<T, U> mParser;

	public ParsableObservableCollection( ObservableCollection<T> collection, IParseProxy<T, U> parser )
	{
		mChildCollection = collection;
		mParser = parser;
	}

	@Override
	public U getItem( int index )
	{
		// Nothing is cached, so the parser runs again on each read.
		return mParser.onParse( index, mChildCollection.getItem( index ) );
	}

	@Override
	public int size()
	{
		return mChildCollection.size();
	}

	@Override
	public U remove( int index )
	{
		// The item is removed from the wrapped collection first; the parser then gets it with its
		// former index.
		return mParser.onParse( index, mChildCollection.remove( index ) );
	}

	@Override
	public void add( U item, int index )
	{
		throw new RuntimeException( "Adding is not supported since the parser only works one way atm." );
	}

	@Override
	public void onLoad( int offset )
	{

	}

	@Override
	public boolean isNull()
	{
		return false;
	}
}
