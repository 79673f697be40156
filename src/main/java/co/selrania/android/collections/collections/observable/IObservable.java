package co.selrania.android.collections.collections.observable;

import java.util.Collection;
import java.util.Observer;

/**
 * This class is used to set an observable object.<br>
 * It wraps an object and allows observers to be notified of changes to it.
 *
 */
public interface IObservable<T>
{
	/**
	 * This method sets the object.
	 *
	 * @param obj The new object
	 */
	void set(T obj);

	/**
	 * Sets the object with a context being sent along to the observers.
	 *
	 * @param obj The new object
	 * @param ctx The context sent along with the change
	 */
	void set(T obj, Collection<Object> ctx);

	/**
	 * Sets the object with a context being sent along to the observers.
	 *
	 * @param obj The new object
	 * @param ctx The context sent along with the change
	 */
	void _setObject(Object obj, Collection<Object> ctx);

	/**
	 * This method gets the wrapped object.
	 *
	 * @return The wrapped object
	 */
	T get();

	/**
	 * This method checks whether the wrapped object is null.
	 *
	 * @return {@code true} when the object is null.
	 */
	boolean isNull();

	/**
	 * This method subscribe's an observer to an observable object.
	 *
	 * @param observable The observer of the object
	 */
	void subscribe(Observer observable);

	/**
	 * This method unsubscribe's an observer from an observable object.
	 *
	 * @param observable The observer of the object
	 */
	void unsubscribe(Observer observable);

	/**
	 * This method returns a list of all observers coupled to this object.
	 *
	 * @return The list of observers
	 */
	Observer[] getAllObservers();

	/**
	 * This method forces this observable object to notify it's observers.
	 */
	void notifyChanged();

	/**
	 * This method forces this observable object to notify it's observers.
	 */
	void notifyChanged( Object obj );


	/**
	 * This method forces this observable object to notify it's observers.
	 */
	void notifyChanged( Collection<Object> ctx );

	/**
	 * Returns the class of T, which type erasure hides at runtime. Since _setObject takes a plain
	 * Object rather than T, this class is what a caller can check a value against before passing
	 * it there.
	 */
	Class<T> getType();
}
