package co.selrania.android.orm.base;

import co.selrania.android.orm.spec.ManyToOneSpec;

/**
 * Holds a related entity's id and loads the entity on the first get() through the target
 * repository's findById. The result is then cached.
 */
public class LazyEntity<E extends BaseEntity> {

    private BaseRepository<E> mRepository;
    private E mData;
    private String mId;
    private ManyToOneSpec mSpec;
    private BaseDatabaseManager mDatabaseManager;

    public LazyEntity(BaseDatabaseManager databaseManager, ManyToOneSpec spec, String id) {
        mDatabaseManager = databaseManager;
        mSpec = spec;
        mId = id;
    }

    private void loadDataset() {
        // Only a non-null result counts as loaded, so a missing row is looked up again on each
        // get().
        if(mData != null) return;
        mRepository = (BaseRepository<E>)mDatabaseManager.getRepository(mSpec.targetEntity);
        mData = mRepository.findById(mId);
    }

    public E get() {
        loadDataset();
        return mData;
    }
}
