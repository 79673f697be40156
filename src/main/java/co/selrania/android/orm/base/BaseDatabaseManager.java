/*
 * Manages one named SQLite database. The constructor registers the built-in serializers and then
 * calls reload, which opens the file through a new BaseSQLiteHelper whose version is the app's
 * versionCode. getRepository builds one repository per entity class on demand and creates its
 * table. If the helper reported a version change while opening, the new table is upgraded as well.
 * The connection, the helper and the repository map are guarded by a lock that is shared across
 * instances. Serializer lookups take the first match in registration order.
 */
package co.selrania.android.orm.base;

import android.content.Context;
import android.content.pm.PackageManager;
import android.database.sqlite.SQLiteDatabase;

import co.selrania.android.orm.logging.Logger;
import co.selrania.android.orm.serializer.core.SerializableFieldType;
import co.selrania.android.orm.serializer.serializers.BooleanSerializer;
import co.selrania.android.orm.serializer.serializers.DoubleSerializer;
import co.selrania.android.orm.serializer.serializers.FloatSerializer;
import co.selrania.android.orm.serializer.serializers.ImageSetSerializer;
import co.selrania.android.orm.serializer.serializers.IntegerSerializer;
import co.selrania.android.orm.serializer.serializers.LongSerializer;
import co.selrania.android.orm.serializer.serializers.StringSerializer;
import co.selrania.android.orm.spec.EntitySpec;
import co.selrania.android.orm.type.ISO8601Date;

import java.lang.reflect.Constructor;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Vector;

public class BaseDatabaseManager {

    protected SQLiteDatabase mDatabase;
    protected BaseSQLiteHelper mHelper;
    private String mDatabaseName;
    /**
     * Replaced with an empty map by reload and reset, so repositories and their createTable calls
     * are redone against the new connection.
     */
    private HashMap<Class<? extends BaseEntity>, BaseRepository<?>> mEntityRepositories;
    private List<SerializableFieldType<?, ?>> mSerializableFieldTypes;
    private HashMap<Class, SerializableFieldType<?, ?>> mSerializersCache;
    /**
     * Set by notifyDatabaseNeedsUpgrade while the helper opens the file. It stays set until the
     * next reload, so every repository built in between upgrades its table.
     */
    private boolean mUpgradeNeeded = false;
    private int mUpgradeFrom;
    private int mUpgradeTo;
    private Logger mLogger;
    private Context mContext;
    private DatabaseCollectionManager mDatabaseCollectionManager;
    /**
     * Static, so all manager instances share one lock for opening, resetting and creating
     * repositories, whatever database each one uses.
     */
    private static final Object mDatabaseLock = new Object();

    public BaseDatabaseManager(DatabaseCollectionManager databaseCollectionManager, Context context, String databaseName) {
        mContext = context;
        mDatabaseCollectionManager = databaseCollectionManager;
        mDatabaseName = databaseName;
        mSerializableFieldTypes = new Vector<SerializableFieldType<?, ?>>();
        addSerializableFieldType(new IntegerSerializer());
        addSerializableFieldType(new StringSerializer());
        addSerializableFieldType(new LongSerializer());
        addSerializableFieldType(new BooleanSerializer());
        addSerializableFieldType(new FloatSerializer());
        addSerializableFieldType(new DoubleSerializer());
        addSerializableFieldType(new ImageSetSerializer());
        addSerializableFieldType(new ISO8601Date.Serializer());
        mSerializersCache = new HashMap<Class, SerializableFieldType<?, ?>>(mSerializableFieldTypes.size() * 2);
        reload(context);
    }

    public void setLogger(Logger logger) {
        mLogger = logger;
    }

    public Logger getLogger() {
        return mLogger;
    }

    public BaseRepository<? extends BaseEntity> getRepository(Class<? extends BaseEntity> entityClass) {
        synchronized(mDatabaseLock) {
            if (!mEntityRepositories.containsKey(entityClass)) {
                EntitySpec entitySpec = mDatabaseCollectionManager.getEntitySpec(entityClass);
                BaseRepository entityRepository;
                try {
                    // If EntitySpec could not be built, the spec is null and this line throws
                    // inside the try. The catch then returns null and caches nothing, so a later
                    // call tries again.
                    if(entitySpec.repositoryClass == null) {
                        entityRepository = new BaseRepository(this, entityClass);
                    } else {
                        // A custom repository class must declare a constructor that takes only a
                        // BaseDatabaseManager.
                        Constructor<? extends BaseRepository> constructor = entitySpec.repositoryClass.getDeclaredConstructor(BaseDatabaseManager.class);
                        entityRepository = constructor.newInstance(this);
                    }
                    entityRepository.setEntityClass(entityClass);
                } catch(Exception e) {
                    if(mLogger != null) {
                        mLogger.onLogThrowable(e);
                    }
                    return null;
                }
                // getDatabase may reopen a closed connection through reload. That also swaps in a
                // fresh repository map before this entry is put into it.
                entityRepository.createTable(getDatabase(mContext));
                if(mUpgradeNeeded) {
                    // The range comes from the stored database version and the app's versionCode,
                    // for example from 3 to 5 after the app's versionCode rose from 3 to 5.
                    entityRepository.upgradeTable(mDatabase, mUpgradeFrom, mUpgradeTo);
                }
                mEntityRepositories.put(entityClass, entityRepository);
            }
        }
        return mEntityRepositories.get(entityClass);
    }

    public SQLiteDatabase getDatabase(Context context) {
        synchronized(mDatabaseLock) {
            if(mHelper == null || mDatabase == null || !mDatabase.isOpen()) {
                reload(context);
            }
            return mDatabase;
        }
    }

    public SQLiteDatabase getDatabase() {
        return mDatabase;
    }

    public void reload(Context context) {
        synchronized(mDatabaseLock) {
            if(mDatabase != null) {
                mDatabase.close();
            }
            // Cleared before the helper opens the file, because opening is what may call
            // notifyDatabaseNeedsUpgrade and set it again.
            mUpgradeNeeded = false;
            mHelper = createBaseSQLiteHelper(context);
            // Must come before getDatabase. Without a manager to notify, the helper skips its
            // version check.
            mHelper.setDatabaseManager(this);
            mDatabase = mHelper.getDatabase();
            mEntityRepositories = new HashMap<Class<? extends BaseEntity>, BaseRepository<?>>();
        }
    }

    public void reset() {
        synchronized(mDatabaseLock) {
            // Deletes the file and reopens it, which copies it from assets again if a bundled copy
            // exists. Repositories are rebuilt the next time they are requested.
            mHelper.deleteDatabase();
            mEntityRepositories = new HashMap<Class<? extends BaseEntity>, BaseRepository<?>>();
            mDatabase = mHelper.getDatabase();
        }
    }

    /**
     * Called by BaseSQLiteHelper.getDatabase when the stored version differs. It only records the
     * range, and getRepository applies it later.
     */
    public void notifyDatabaseNeedsUpgrade(int oldVersion, int newVersion) {
        if(mLogger != null) {
            mLogger.onLogMessage("We need to upgrade from " + oldVersion + " to " + newVersion);
        }
        mUpgradeNeeded = true;
        mUpgradeFrom = oldVersion;
        mUpgradeTo = newVersion;
    }

    /**
     * Add a new Serializer
     *
     * @param serializableFieldType - The implementation of SerializableFieldType<?, ?> to add
     */
    public void addSerializableFieldType(SerializableFieldType<?, ?> serializableFieldType) {
        mSerializableFieldTypes.add(serializableFieldType);
    }

    /**
     * Returns the first registered serializer whose canSerialize accepts the class, so serializers
     * registered in the constructor win over later additions. A hit is cached for good, while a
     * miss caches nothing and returns null.
     */
    public SerializableFieldType<?, ?> findSerializableFieldType(Class<?> clazz) {
        if(!mSerializersCache.containsKey(clazz) && mSerializableFieldTypes != null) {
            Iterator<SerializableFieldType<?, ?>> serializableFieldTypeIterator = mSerializableFieldTypes.iterator();
            while(serializableFieldTypeIterator.hasNext()) {
                SerializableFieldType<?, ?> serializableFieldType = serializableFieldTypeIterator.next();
                if(serializableFieldType.canSerialize(clazz)) {
                    mSerializersCache.put(clazz, serializableFieldType);
                    break;
                }
            }
        }
        return mSerializersCache.get(clazz);
    }

    private BaseSQLiteHelper createBaseSQLiteHelper(Context context) {
        // The database version is the app's versionCode. It falls back to 1 if the package lookup
        // fails.
        int version = 1;
        try {
            version = context.getPackageManager().getPackageInfo(context.getPackageName(), 0).versionCode;
        } catch (PackageManager.NameNotFoundException e) {
            // fall back to version 1
        }
        return new BaseSQLiteHelper(context, version, mDatabaseName);
    }

    public Context getContext() {
        return mContext;
    }
}
