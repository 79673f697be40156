package co.selrania.android.orm.query.filter;

public class NotEqualsFilter implements IFilter {

    private String mColumnName;
    private String[] mValues;

    public NotEqualsFilter( String column, String... values) {
        mColumnName = column;
        mValues = values;
    }

    @Override
    public String getSelectionString() {
        return mColumnName + " != ?";
    }

    @Override
    public Object[] getValues() {
        return mValues;
    }

}
