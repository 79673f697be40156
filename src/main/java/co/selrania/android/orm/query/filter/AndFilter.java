/*
 * Joins child filters into one parenthesised SQL selection with AND and gathers their bound values
 * into one array. getSelectionString and getValues both walk mFilters in the same order, so each
 * child's values line up with its own placeholders.
 */
package co.selrania.android.orm.query.filter;

import java.util.Arrays;

public class AndFilter implements IFilter {

    /**
     * Child filters in clause order; null only if null was passed to the constructor.
     */
    IFilter[] mFilters;

    public AndFilter( IFilter... filters ) {
        mFilters = filters;
    }

    @Override
    public String getSelectionString() {
        String query = "( ";
        for ( int i = 0; i < mFilters.length; i++ ) {
            query += mFilters[i].getSelectionString();
            // Two children give "( a = ? AND b > ? )"; no children give "(  )".
            if ( !(i == mFilters.length - 1) ) {
                query += " AND ";
            }
        }
        query += " )";
        return query;
    }

    public AndFilter and( IFilter filter ) {
        if ( mFilters == null ) {
            mFilters = new IFilter[] { filter };
        } else {
            // Each call copies the array into a new one a slot longer.
            IFilter[] newList = Arrays.copyOf( mFilters, mFilters.length + 1 );
            newList[newList.length - 1] = filter;
            mFilters = newList;
        }
        return this;
    }

    public String[] getValues() {

        Object[][] toMerge = new Object[mFilters.length][];
        for ( int i = 0; i < mFilters.length; i++ ) {
            toMerge[i] = mFilters[i].getValues();
        }

        // Null child arrays add nothing; every value must be a String or the cast below throws
        // ClassCastException.
        Object[] merged = mergeArrays( toMerge );

        String[] returnArray = new String[merged.length];
        for ( int i = 0; i < returnArray.length; i++ ) {
            returnArray[i] = (String) merged[i];
        }
        return returnArray;
    }

    private Object[] mergeArrays( Object[]... arrays ) {
        Object[] merged;

        // Sums the lengths first, then copies, e.g. ["a"], null, ["b","c"] gives ["a","b","c"].
        int mergedLength = 0;
        for ( Object[] array : arrays ) {
            if ( array != null )
                mergedLength += array.length;
        }
        merged = new Object[mergedLength];

        int index;

        index = 0;

        for ( Object[] array : arrays ) {
            if ( array != null ) {
                for ( Object element : array ) {
                    merged[index++] = element;
                }
            }
        }

        return merged;

    }
}
