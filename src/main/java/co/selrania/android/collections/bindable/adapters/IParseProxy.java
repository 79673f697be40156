/*
 * Converts an input value at a list position into another type.
 */
package co.selrania.android.collections.bindable.adapters;

public interface IParseProxy<T, U> {
    public U onParse(final int position, T input);
}
