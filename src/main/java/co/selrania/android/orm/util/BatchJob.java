/*
 * Collects entities as ContentValues in a shared Vector and writes them to the repository in one
 * batch when flush is called, using the mode chosen at construction. add converts each entity at
 * once through the repository, so later changes to that entity do not reach the batch. flush
 * passes control to one of three private writers. Each writer locks the list, hands it to the
 * repository and clears it afterwards. The upsert writer sorts rows into insert and update lists
 * by checking each row's "_id" value, all inside one database transaction.
 */
package co.selrania.android.orm.util;

import android.content.ContentValues;

import co.selrania.android.orm.base.BaseDatabaseManager;
import co.selrania.android.orm.base.BaseEntity;
import co.selrania.android.orm.base.BaseRepository;

import java.util.List;
import java.util.Vector;

public class BatchJob<M extends BaseEntity> {

    /**
     * Mode codes passed as the type argument. flush acts only for these three values; with any
     * other type, queued rows stay in place.
     */
    public static final int INSERT = 1;
    public static final int UPDATE = 2;
    public static final int UPDATE_OR_INSERT = 3;
    private int mType;
    private BaseDatabaseManager mDatabaseManager;
    private BaseRepository mRepository;
    private Vector<ContentValues> mSyncList;
    /**
     * Sizing hint only: the list starts with mCapacity + 5 slots, so 100 gives 105, and it grows
     * past that as needed.
     */
    private int mCapacity;
    private boolean mContinueOnFail;

    public int getSize() {
        if (mSyncList != null) {
            return mSyncList.size();
        }
        return 0;
    }

    public BatchJob(BaseDatabaseManager databaseManager,
                    BaseRepository<M> repository,
                    int type,
                    int capacity,
                    boolean continueOnFail) {
        mDatabaseManager = databaseManager;
        this.mRepository = repository;
        mType = type;
        mCapacity = capacity;
        mContinueOnFail = continueOnFail;
    }

    public void add(M object) {
        // The list is created on the first add, so a job that never receives entities keeps it
        // null and getSize reports 0.
        if (mSyncList == null) {
            mSyncList = new Vector<ContentValues>(mCapacity + 5);
        }
        synchronized (mSyncList) {
            mSyncList.add(mRepository.getContentValuesFromObject(object));
        }
    }

    public void add(List<? extends M> objects) {
        if (mSyncList == null) {
            mSyncList = new Vector<ContentValues>(mCapacity + 5);
        }
        synchronized (mSyncList) {
            for (M object : objects) {
                mSyncList.add(mRepository.getContentValuesFromObject(object));
            }
        }
    }

    public void flush() {
        if (mSyncList == null || mSyncList.size() == 0) {
            return;
        }
        switch(mType) {
            case INSERT:
                performInsert();
                break;
            case UPDATE:
                performUpdate();
                break;
            case UPDATE_OR_INSERT:
                performUpdateOrInsert();
                break;
        }
    }

    private void performInsert() {
        if (mSyncList != null) {
            synchronized (mSyncList) {
                mRepository.batchInsert(mSyncList, mContinueOnFail);
                mSyncList.clear();
            }
        }
    }

    private void performUpdate() {
        if (mSyncList != null) {
            synchronized (mSyncList) {
                mRepository.batchUpdate(mSyncList, mContinueOnFail);
                mSyncList.clear();
            }
        }
    }

    private void performUpdateOrInsert() {
        if (mSyncList != null) {
            synchronized (mSyncList) {
                int capacity = mSyncList.capacity();
                List<ContentValues> insertList = new Vector<ContentValues>(capacity);
                List<ContentValues> updateList = new Vector<ContentValues>(capacity);
                // One transaction wraps the existence checks and both batches, so a failure rolls
                // back rows already written in this flush.
                this.mDatabaseManager.getDatabase().beginTransaction();
                try {
                    for (ContentValues contentValues : mSyncList) {
                        if(mRepository.exists(contentValues.getAsString("_id"))){
                            updateList.add(contentValues);
                        } else{
                            insertList.add(contentValues);
                        }
                    }
                    mRepository.batchInsert(insertList, mContinueOnFail);
                    mRepository.batchUpdate(updateList, mContinueOnFail);
                    this.mDatabaseManager.getDatabase().setTransactionSuccessful();
                    // On success the transaction ends here. The finally block ends it only if it
                    // is still open, which happens when an exception skipped this line; it then
                    // ends without being marked successful, so it rolls back.
                    this.mDatabaseManager.getDatabase().endTransaction();
                    // The list is cleared only after the commit, so rows stay queued when an
                    // exception occurs and a later flush writes them again.
                    mSyncList.clear();
                } catch (Exception ex) {
                    ex.printStackTrace();
                } finally {
                    if (this.mDatabaseManager.getDatabase().inTransaction()) {
                        this.mDatabaseManager.getDatabase().endTransaction();
                    }
                }
            }
        }
    }
	
}
