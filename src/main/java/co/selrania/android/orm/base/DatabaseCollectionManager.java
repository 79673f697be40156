/*
 * Process-wide singleton that caches one EntitySpec per entity class and builds
 * BaseDatabaseManager instances that all read specs from that cache.
 */
package co.selrania.android.orm.base;

import android.content.Context;

import co.selrania.android.orm.spec.EntitySpec;

import java.util.HashMap;

public class DatabaseCollectionManager {

    private static DatabaseCollectionManager sInstance;

    public static DatabaseCollectionManager getInstance() {
        if(sInstance == null) {
            sInstance = new DatabaseCollectionManager();
        }
        return sInstance;
    }

    private HashMap<Class<? extends BaseEntity>, EntitySpec> mEntitySpecs;

    private DatabaseCollectionManager() {
        mEntitySpecs = new HashMap<Class<? extends BaseEntity>, EntitySpec>();
    }

    /**
     * If fromEntityClass throws, nothing is cached and null is returned, so the next call retries.
     * In that case BaseDatabaseManager.getRepository returns null.
     */
    public EntitySpec getEntitySpec(Class<? extends BaseEntity> clazz) {
        if(!mEntitySpecs.containsKey(clazz)) {
            EntitySpec spec = null;
            try {
                spec = EntitySpec.fromEntityClass(clazz);
                mEntitySpecs.put(clazz, spec);
            } catch(Exception e) {

            }
        }
        return mEntitySpecs.get(clazz);
    }

    public BaseDatabaseManager buildDatabaseManager(Context context, String databaseName) {
        return new BaseDatabaseManager(this, context, databaseName);
    }

}
