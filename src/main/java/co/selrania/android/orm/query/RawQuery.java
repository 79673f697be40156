/*
 * Runs a caller-written SQL string with its arguments exactly as given, reusing Query's cursor,
 * first and all handling.
 */
package co.selrania.android.orm.query;

import co.selrania.android.orm.base.BaseEntity;
import co.selrania.android.orm.base.BaseRepository;

public class RawQuery<M extends BaseEntity> extends Query<M> {

    private final String mSql;
    private final String[] mArgs;

    /**
     * With no extra arguments args is an empty array, not null.
     */
    public RawQuery(BaseRepository<M> fgOrm, final String sql, String... args) {
        super(fgOrm);
        this.mSql = sql;
        this.mArgs = args;
    }

    @Override
    String getSqlQuery() {
        return mSql;
    }

    @Override
    String[] getSqlArguments() {
        return mArgs;
    }

    @Override
    public void run() {
        cursor().close(); // call cursor method of super class
    }

}
