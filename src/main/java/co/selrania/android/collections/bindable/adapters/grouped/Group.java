/*
 * Holds a header object and its child collection, both fixed at construction; the grouped adapters
 * turn each one into a header row followed by a row per child.
 */
package co.selrania.android.collections.bindable.adapters.grouped;

import co.selrania.android.collections.collections.observable.IObservableCollection;

public class Group<HEADER, COLLECTION extends IObservableCollection> implements IGroup {

    private HEADER mHeader;
    private COLLECTION mCollection;

    public Group(HEADER header, COLLECTION collection) {
        mHeader = header;
        mCollection = collection;
    }

    public HEADER getHeader() {
        return mHeader;
    }

    public COLLECTION getChilds() {
        return mCollection;
    }

}
