/*
 * Matches rows whose column does not contain the given text anywhere, via NOT LIKE.
 */
package co.selrania.android.orm.query.filter;

public class NotContainsFilter implements IFilter {

    private String mContainsColumn;
    private String mContainsValue;

    public NotContainsFilter( String column, String value ) {
        mContainsColumn = column;
        mContainsValue = value;
    }

    @Override
    public String getSelectionString() {
        return mContainsColumn + " NOT LIKE ?";
    }

    @Override
    public Object[] getValues() {
        // "abc" binds as "%abc%"; any % or _ inside the value still acts as a LIKE wildcard.
        return new String[] { "%" + mContainsValue + "%" };
    }

}
