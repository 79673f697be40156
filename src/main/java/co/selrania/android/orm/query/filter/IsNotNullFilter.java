/*
 * Matches rows where the column holds any non-NULL value and binds no arguments.
 */
package co.selrania.android.orm.query.filter;

public class IsNotNullFilter implements IFilter {

    private String mColumnName;

    public IsNotNullFilter( String columnName ) {
        this.mColumnName = columnName;
    }

    @Override
    public String getSelectionString() {
        return mColumnName + " IS NOT NULL";
    }

    @Override
    public Object[] getValues() {
        // AndFilter and OrFilter skip a null value array, so this adds no arguments.
        return null;
    }
}
