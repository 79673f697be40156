/*
 * Matches rows whose column contains the given text anywhere, via LIKE.
 */
package co.selrania.android.orm.query.filter;

public class ContainsFilter implements IFilter {

    private String mContainsColumn;
    private String mContainsValue;

    public ContainsFilter( String column, String value ) {
        mContainsColumn = column;
        mContainsValue = value;
    }

    @Override
    public String getSelectionString() {
        return mContainsColumn + " LIKE ?";
    }

    @Override
    public Object[] getValues() {
        // "abc" binds as "%abc%"; any % or _ inside the value still acts as a LIKE wildcard.
        return new String[] { "%" + mContainsValue + "%" };
    }

}
