/*
 * Matches rows whose column equals any of a list of values, via IN.
 */
package co.selrania.android.orm.query.filter;

import java.util.List;

public class InFilter implements IFilter {

    private String column;
    private String[] values;

    /**
     * Not callable from outside, so instances come only from the two constructors below.
     */
    private InFilter() {
    }

    public InFilter( String column, List<String> values ) {
        this.column = column;
        // Copies the list into a new array, so later list changes do not reach the filter.
        this.values = values.toArray( new String[values.size()] );
    }

    public InFilter( String column, String... values ) {
        this.column = column;
        this.values = values;
    }

    @Override
    public String getSelectionString() {
        String s = column + " IN (";
        // Three values give "col IN (?,?,?)".
        for ( int i = 0; i < values.length; i++ ) {
            s += "?";
            if ( i < values.length - 1 ) {
                s += ",";
            }
        }
        s += ")";
        return s;
    }

    @Override
    public Object[] getValues() {
        return values;
    }
}
