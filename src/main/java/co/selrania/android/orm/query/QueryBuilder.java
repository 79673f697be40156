/*
 * Holds the parts of one SQL statement and renders them as text plus positional string arguments.
 * generateSql dispatches on the query type to one of four renderers that share generateQueryPart
 * for the leading keyword, while generateSelectionArgs builds the matching argument list. Both
 * read the same fields, so a statement and its arguments must be generated from the same settings
 * for placeholders and values to line up.
 */
package co.selrania.android.orm.query;

import co.selrania.android.orm.query.filter.IFilter;
import co.selrania.android.orm.util.OrderBy;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class QueryBuilder {

	private String	tableName = "";

	private QueryType mQueryType;

	/**
	 * Null means no LIMIT clause is written.
	 */
	private Integer mLimit;

	private OrderBy[] mOrderBys;

    private GroupBy mGroupBy;

    private IFilter mWhereFilter;

    private UpdateValue[] mUpdateValues;

    public enum QueryType {
	    SELECT,
        DELETE,
        UPDATE,
        COUNT;
    }

	public QueryType getQueryType() {
		return this.mQueryType;
	}

    public QueryBuilder() {
        this.mQueryType = QueryType.SELECT;
    }

	public QueryBuilder setTable(String tableName) {
        this.tableName = tableName;
        return this;
	}

    public QueryBuilder setWhereFilter(IFilter whereFilter) {
        this.mWhereFilter = whereFilter;
        return this;
    }

	public QueryBuilder setOrderBy(OrderBy... orderBys) {
        this.mOrderBys = orderBys;
        return this;
    }

    @Deprecated
	public QueryBuilder setOrderBys(OrderBy... orderBys) {
        return this.setOrderBy(orderBys);
    }

	public QueryBuilder setLimit(Integer limit) {
        this.mLimit = limit;
        return this;
    }

    public QueryBuilder setGroupBy(GroupBy groupBy) {
        this.mGroupBy = groupBy;
        return this;
    }

    public QueryBuilder setQueryType(QueryType queryType) {
        this.mQueryType = queryType;
        return this;
    }

    public QueryBuilder setUpdateValues(UpdateValue... updateValues) {
        this.mUpdateValues = updateValues;
        return this;
    }

	/**
	 * Same clauses as the select form; the head comes from the current type, so it reads SELECT
	 * COUNT(*) only while the type is COUNT. Table users with limit 10 gives SELECT COUNT(*) FROM
	 * users LIMIT 10.
	 */
	public String generateCountSql() {
		StringBuilder countSql = new StringBuilder();
		countSql.append(generateQueryPart(this.mQueryType));
		countSql.append(" FROM ");
		countSql.append(this.tableName);
		countSql.append((this.mWhereFilter != null) ? " WHERE " + this.mWhereFilter.getSelectionString() : "");
        countSql.append((this.mGroupBy != null) ? " GROUP BY " + this.mGroupBy.toString() : "");
		countSql.append((this.mOrderBys != null) ? " ORDER BY " + generateOrderByString(mOrderBys) : "");
		countSql.append((this.mLimit != null) ? " LIMIT " + this.mLimit : "");
		return countSql.toString();
	}

	public String generateSql() {
        // Every enum constant returns, so the trailing empty string is not reached; a null type
        // throws NullPointerException from the switch.
        switch (this.mQueryType) {
            case SELECT:
                return generateSelectSql();
            case COUNT:
                return generateCountSql();
            case DELETE:
                return generateDeleteSql();
            case UPDATE:
                return generateUpdateSql();
        }
        return "";
	}

	public String generateSelectSql() {
		StringBuilder selectSql = new StringBuilder();
		selectSql.append(generateQueryPart(this.mQueryType));
		selectSql.append(" FROM ");
		selectSql.append(this.tableName);
        // Clauses are appended in SQL grammar order WHERE, GROUP BY, ORDER BY, LIMIT, each only
        // when its field is set.
        selectSql.append((this.mWhereFilter != null) ? " WHERE " + this.mWhereFilter.getSelectionString() : "");
        selectSql.append((this.mGroupBy != null) ? " GROUP BY " + this.mGroupBy.toString() : "");
		selectSql.append((this.mOrderBys != null) ? " ORDER BY " + generateOrderByString(mOrderBys) : "");
		selectSql.append((this.mLimit != null) ? " LIMIT " + this.mLimit : "");
		return selectSql.toString();
	}

    /**
     * Only the WHERE filter applies; without one the statement removes every row of the table.
     */
    public String generateDeleteSql() {
        StringBuilder deleteSql = new StringBuilder();
        deleteSql.append(generateQueryPart(this.mQueryType));
        deleteSql.append(" FROM ");
        deleteSql.append(this.tableName);
        deleteSql.append((this.mWhereFilter != null) ? " WHERE " + this.mWhereFilter.getSelectionString() : "");
        return deleteSql.toString();
    }

    /**
     * Setting name to bob on table users renders as UPDATE users SET name = ? followed by WHERE
     * and the filter's selection string.
     */
    public String generateUpdateSql() {
        StringBuilder updateSql = new StringBuilder();
        updateSql.append(generateQueryPart(this.mQueryType));
        updateSql.append(" ");
        updateSql.append(this.tableName);
        updateSql.append(" SET ");
        updateSql.append(generateUpdateValueString(this.mUpdateValues));
        updateSql.append((this.mWhereFilter != null) ? " WHERE " + this.mWhereFilter.getSelectionString() : "");
        return updateSql.toString();
    }

    /**
     * Non-null values become ? placeholders and null ones the literal NULL, joined by bare commas;
     * a null array throws NullPointerException.
     */
    private String generateUpdateValueString(UpdateValue[] updateValues) {
        String updateValueString = "";
        for (int i = 0; i < updateValues.length; i++) {
            UpdateValue updateValue = updateValues[i];
            updateValueString += updateValue.getColumnName() + " = " + (updateValue.getColumnValue() != null ? "?" : "NULL");
            if (i < updateValues.length - 1) {
                updateValueString += ",";
            }
        }
        return updateValueString;
    }

	/**
	 * Update values come first because the SET placeholders precede the WHERE ones, and null
	 * update values are skipped since they were written as NULL. Setting name to bob with a filter
	 * value 5 yields [bob, 5].
	 */
	public String[] generateSelectionArgs() {
        List<String> args = new ArrayList<String>();
        if (this.mQueryType == QueryType.UPDATE && this.mUpdateValues != null) {
            for (UpdateValue updateValue : this.mUpdateValues) {
                if (updateValue.getColumnValue() != null) {
                    args.add(updateValue.getColumnValue());
                }
            }
        }
        if (this.mWhereFilter != null) {
            args.addAll(Arrays.asList(getFilterArgs(this.mWhereFilter)));
        }
		return args.toArray(new String[args.size()]);
	}

	/**
	 * Filter values are converted with toString since selection arguments are strings; a null
	 * values array becomes an empty list, while a null element throws NullPointerException.
	 */
	private String[] getFilterArgs(IFilter filter) {

        Object[] values = filter.getValues();

        if (values == null) {
            values = new String[0];
        }

        String[] sqlArray = new String[values.length];

        for (int i = 0; i < values.length; i++) {
            sqlArray[i] = values[i].toString();
        }

        return sqlArray;
    }

	/**
	 * COUNT is the one type whose keyword differs from its enum name, rendering as SELECT
	 * COUNT(*).
	 */
	private String generateQueryPart(QueryType queryType) {
		switch (queryType) {
            case SELECT:
                return queryType.name() + " *";
            case DELETE:
                return queryType.name();
            case UPDATE:
                return queryType.name();
            case COUNT:
                return "SELECT COUNT(*)";
        }
        return queryType.name() + " *";
	}

	/**
	 * Null entries are skipped and the dirty flag puts a comma only between written entries, so
	 * [a, null, b] gives a, b.
	 */
	private String generateOrderByString(OrderBy[] orderBys) {
		StringBuilder ret = new StringBuilder();
        if (orderBys != null) {
            boolean dirty = false;
            for (int i = 0; i < orderBys.length; i++) {
                if (orderBys[i] != null) {
                    if (dirty) {
                        ret.append(", ");
                    }
                    ret.append(orderBys[i].toString());
                    dirty = true;
                }
            }
        }
		return ret.toString();
	}
}
