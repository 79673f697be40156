/*
 * Contract for one SQL selection fragment and its bound argument values.
 */
package co.selrania.android.orm.query.filter;

public interface IFilter {

    public String getSelectionString();

    public Object[] getValues();

}
