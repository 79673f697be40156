/*
 * Joins group-by column names with bare commas, so {"a","b"} becomes "a,b"; an empty array gives
 * an empty string and a null one throws NullPointerException.
 */
package co.selrania.android.orm.query;

public class GroupBy {

    private String[] mColumnNamess;

    public GroupBy(String[] columnNames) {
        mColumnNamess = columnNames;
    }

    @Override
    public String toString() {
        StringBuilder sb = new StringBuilder();
        for (int i = 0; i < mColumnNamess.length; i++) {
            sb.append(mColumnNamess[i]);
            if (i < mColumnNamess.length - 1) {
                sb.append(",");
            }
        }
        return sb.toString();
    }
}
