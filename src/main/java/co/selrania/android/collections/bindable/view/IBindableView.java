/*
 * Contract for a view that fills itself from one given object.
 */
package co.selrania.android.collections.bindable.view;

public interface IBindableView<T> {
	public void bind(T obj);
}
