/*
 * The pair that the grouped adapters read: a header shown as one row and a collection whose items
 * become the rows beneath it.
 */
package co.selrania.android.collections.bindable.adapters.grouped;

import co.selrania.android.collections.collections.observable.IObservableCollection;

public interface IGroup<HEADER, COLLECTION extends IObservableCollection> {

    HEADER getHeader();
    COLLECTION getChilds();

}
