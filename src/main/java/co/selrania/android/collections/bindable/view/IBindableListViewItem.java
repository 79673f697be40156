/*
 * Contract for a list row that receives the item to show together with its position.
 */
package co.selrania.android.collections.bindable.view;

public interface IBindableListViewItem<T> {
	public void bind(T obj, int position);
}
