/*
 * Builds and runs SQL for one table through a QueryBuilder. The constructor fixes the table and
 * statement kind, and the fluent methods fill in the filter, ordering, limit, grouping and update
 * values. The Query base class reads the SQL and arguments through getSqlQuery and
 * getSqlArguments. count() runs a COUNT right away, while count(callback) routes through runInBg
 * with SELECT_COUNT.
 */
package co.selrania.android.orm.query;

import android.database.Cursor;

import co.selrania.android.orm.base.BaseEntity;
import co.selrania.android.orm.base.BaseRepository;
import co.selrania.android.orm.query.filter.IFilter;
import co.selrania.android.orm.query.result.Callback;
import co.selrania.android.orm.util.OrderBy;

import java.util.ArrayList;
import java.util.List;

public class BuilderQuery<M extends BaseEntity> extends Query<M> {

    // select query builder
    private QueryBuilder mQueryBuilder = new QueryBuilder();

    // the columns that set() updates
    private final List<UpdateValue> mUpdateValues = new ArrayList<UpdateValue>();

	public BuilderQuery(BaseRepository<M> repository, String table, @QueryType int type) {
		super(repository);

        mQueryBuilder.setTable(table);
        // A type value other than the four constants below matches no case and leaves the
        // builder's type as it was.
        switch (type) {
            case SELECT:
                mQueryBuilder.setQueryType(QueryBuilder.QueryType.SELECT);
                break;
            case COUNT:
                mQueryBuilder.setQueryType(QueryBuilder.QueryType.COUNT);
                break;
            case UPDATE:
                mQueryBuilder.setQueryType(QueryBuilder.QueryType.UPDATE);
                break;
            case DELETE:
                mQueryBuilder.setQueryType(QueryBuilder.QueryType.DELETE);
		}
	}

	@Override
	String getSqlQuery() {
        return mQueryBuilder.generateSql();
    }

	@Override
	String[] getSqlArguments() {
		return mQueryBuilder.generateSelectionArgs();
	}

	@Override
	public void run() {
		// Opens a cursor only to execute the statement, such as an UPDATE or DELETE, then closes
		// it without reading rows.
		cursor().close();
	}

	public BuilderQuery<M> where(IFilter whereFilter) {
        mQueryBuilder.setWhereFilter(whereFilter);
        return this;
    }

	public BuilderQuery<M> orderBy(OrderBy... orderBy) {
        mQueryBuilder.setOrderBy(orderBy);
        return this;
    }

	public BuilderQuery<M> limit(int limit) {
        mQueryBuilder.setLimit(limit);
        return this;
    }

	public BuilderQuery<M> groupBy(GroupBy groupBy) {
        mQueryBuilder.setGroupBy(groupBy);
        return this;
    }

    public BuilderQuery<M> set(String columnName, String value) {
        // Calls accumulate, so set("a","1") then set("b","2") passes two values; a repeated column
        // is appended again, not replaced.
        mUpdateValues.add(new UpdateValue(columnName, value));
        mQueryBuilder.setUpdateValues(mUpdateValues.toArray(new UpdateValue[0]));
        return this;
    }

	public long count() {
        // This changes the shared builder's type, so later SQL from this object is a COUNT.
        mQueryBuilder.setQueryType(QueryBuilder.QueryType.COUNT);
        Cursor cursor = cursor();
        long count = 0;

        if (cursor.moveToFirst()) {
            // The count is column 0 of the first row; with no row it stays 0.
            count = cursor.getLong(0);
			cursor.close();
        }

        return count;
    }

    public void count(Callback<Long> callback) {
        startAsync(SELECT_COUNT, callback);
    }

    @Override
    protected void runInBg(int resultType, Callback result) {
        if (resultType == SELECT_COUNT) {
            // Computes the count on the background path and passes it to handleOnMain with the
            // callback.
            handleOnMain(count(), result);
        } else {
            super.runInBg(resultType, result);
        }
    }

    public @interface QueryType {}

    public static final int SELECT = 0x1;
    public static final int COUNT = 0x2;
    public static final int UPDATE = 0x3;
    public static final int DELETE = 0x4;
}
