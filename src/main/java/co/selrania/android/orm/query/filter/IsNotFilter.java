/*
 * Matches rows whose column IS NOT the given value, with one bound String argument.
 */
package co.selrania.android.orm.query.filter;

public class IsNotFilter implements IFilter {

    private String mColumnName;
    private String mValue;

    public IsNotFilter( String columnName, String value ) {
        mColumnName = columnName;
        mValue = value;
    }

    @Override
    public String getSelectionString() {
        return mColumnName + " IS NOT ?";
    }

    @Override
    public Object[] getValues() {
        // One argument for the one placeholder; in SQLite, IS NOT, unlike !=, treats NULL as a
        // comparable value.
        return new String[] { mValue };
    }
}
