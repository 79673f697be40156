/*
 * Lets an item decide whether it matches a typed filter constraint.
 */
package co.selrania.android.collections.autocomplete;

public interface IFilterable {
    public boolean contains(CharSequence constraint);
}
