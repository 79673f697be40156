/*
 * Pairs a column name with a string value for an UPDATE's SET clause; a null value is written as
 * NULL, not a placeholder.
 */
package co.selrania.android.orm.query;

public class UpdateValue {

    private String mColumnName;
    private String mColumnValue;

    public UpdateValue(String columnName, String columnValue) {
        this.mColumnName = columnName;
        this.mColumnValue = columnValue;
    }

    public String getColumnName() {
        return mColumnName;
    }

    public String getColumnValue() {
        return mColumnValue;
    }

}
