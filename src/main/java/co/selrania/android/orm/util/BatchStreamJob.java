/*
 * Writes each added entity straight through the repository inside one database transaction. The
 * transaction opens on the first add and stays open until closeStream marks it successful and ends
 * it. The mOpened flag records whether this object has begun a transaction, so repeated adds share
 * one. Callers must call closeStream to commit. The type code picks add, update or addOrUpdate for
 * each entity, and any other code writes nothing.
 */
package co.selrania.android.orm.util;

import co.selrania.android.orm.base.BaseDatabaseManager;
import co.selrania.android.orm.base.BaseEntity;
import co.selrania.android.orm.base.BaseRepository;

public class BatchStreamJob<M extends BaseEntity> {

    public static final int INSERT = 1;
    public static final int UPDATE = 2;
    public static final int UPDATE_OR_INSERT = 3;
    private BaseDatabaseManager mDatabaseManager;
    private BaseRepository mRepository;
    private boolean mOpened = false;
    private int mType;

    public BatchStreamJob(BaseDatabaseManager databaseManager,
                          BaseRepository<M> repository,
                          int type) {
        mDatabaseManager = databaseManager;
        this.mRepository = repository;
        mType = type;
    }

    public void openStream() {
        mDatabaseManager.getDatabase().beginTransaction();
        mOpened = true;
    }

    public void closeStream() {
        mDatabaseManager.getDatabase().setTransactionSuccessful();
        mDatabaseManager.getDatabase().endTransaction();
        mOpened = false;
    }

    public void add(M object) {
        if (!mOpened) {
            openStream();
        }
        switch(mType) {
            case INSERT:
                mRepository.add(object);
                break;
            case UPDATE:
                mRepository.update(object);
                break;
            case UPDATE_OR_INSERT:
                mRepository.addOrUpdate(object);
                break;
        }
    }
}
