/*
 * Reports which view type an item should be shown with.
 */
package co.selrania.android.collections.bindable.adapters;

public interface IBindable {

	public int getViewType();
}
