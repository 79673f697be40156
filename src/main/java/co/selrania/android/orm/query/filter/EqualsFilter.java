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
        return mColumnName + " = ?";
    }

    @Override
    public Object[] getValues() {
        return mValues;
    }

}
