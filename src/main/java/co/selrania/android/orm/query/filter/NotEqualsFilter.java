/*
 * Excludes rows whose column equals any of the given values, with one != test per value joined by
 * AND.
 */
package co.selrania.android.orm.query.filter;

public class NotEqualsFilter implements IFilter {

    private String mColumnName;
    private String[] mValues;

    public NotEqualsFilter( String column, String... values) {
        mColumnName = column;
        mValues = values;
    }

    @Override
    public String getSelectionString() {
        StringBuilder selection = new StringBuilder(mColumnName + " != ?");
        // Two values give "col != ? AND col != ?"; null or empty values still yield one
        // placeholder.
        for (int i = 1; mValues != null && i < mValues.length; i++) {
            selection.append(" AND ").append(mColumnName).append(" != ?");
        }
        return selection.toString();
    }

    @Override
    public Object[] getValues() {
        return mValues;
    }

}
