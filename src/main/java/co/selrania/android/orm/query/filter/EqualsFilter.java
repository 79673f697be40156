/*
 * Matches a column against one value with = or against several with IN.
 */
package co.selrania.android.orm.query.filter;

public class EqualsFilter implements IFilter {

    private String mColumnName;
    private String[] mValues;

    public EqualsFilter( String columnName, String... values ) {
        mColumnName = columnName;
        mValues = values;
    }

    @Override
    public String getSelectionString() {
        // Null or one value gives "col = ?"; three values give "col IN (?, ?, ?)", one placeholder
        // per value.
        if ( mValues == null || mValues.length <= 1 ) {
            return mColumnName + " = ?";
        }
        StringBuilder selection = new StringBuilder( mColumnName ).append( " IN (?" );
        for ( int i = 1; i < mValues.length; i++ ) {
            selection.append( ", ?" );
        }
        return selection.append( ")" ).toString();
    }

    @Override
    public Object[] getValues() {
        // Returns the array given to the constructor, in placeholder order.
        return mValues;
    }

}
