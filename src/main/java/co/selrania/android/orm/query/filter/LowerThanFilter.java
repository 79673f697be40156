/*
 * Matches rows whose column is less than one value, bound as a String argument.
 */
package co.selrania.android.orm.query.filter;

public class LowerThanFilter implements IFilter {

    private String mColumnName,
            mValue;

    public LowerThanFilter( String columnName, String value ) {
        mColumnName = columnName;
        mValue = value;
    }

    @Override
    public String getSelectionString() {
        return mColumnName + " < ?";
    }

    @Override
    public Object[] getValues() {
        // Exactly one argument, matching the single placeholder.
        return new String[] { mValue };
    }
}
