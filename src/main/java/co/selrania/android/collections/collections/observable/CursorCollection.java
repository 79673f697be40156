package co.selrania.android.collections.collections.observable;

import android.database.Cursor;
import android.database.DataSetObserver;

import co.selrania.android.orm.base.BaseEntity;
import co.selrania.android.orm.base.BaseRepository;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collection;
import java.util.Collections;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.WeakHashMap;

/**
 * CursorCollection holds the Cursor and offers transparent interface to data
 * in the cursor.
 * <p/>
 * <p>
 * When accessing items from different parts of CursorCollection, cursor will be
 * <b>moved</b>, you should remember the current cursor position if you need to
 * get back to the original position later. (e.g. source of observation.)
 * </p>
 *
 * @param <T> BaseEntity
 */
@SuppressWarnings({"rawtypes", "unused"})
public class CursorCollection<T extends BaseEntity> extends ObservableCollection<T> implements Iterable<T> {

    // Each iterator keeps its own position but moves the shared cursor through getItem, so other
    // getItem calls in between change the cursor position under it.
    @Override
    public Iterator<T> iterator() {
        return new Iterator<T>() {
            private int mPosition = 0;

            @Override
            public boolean hasNext() {

                boolean ret = false;

                // Bound by the cursor's live count, not the cached size(), so the two can differ
                // until the observer has run.
                if (getCursor() != null &&
                        mPosition < getCursor().getCount())
                    ret = true;

                return ret;
            }

            @Override
            public T next() {

                T ret = null;

                // cursor must be valid otherwise trouble!
                Cursor c = getCursor();
                if (c != null) {
                    ret = getItem(mPosition++);
                }
                return ret;
            }

            @Override
            public void remove() {
                // do nothing
            }
        };
    }

    private static final String TAG = "appstrakt_cursorcollection";

    protected Cursor mCursor;
    protected final BaseRepository<T> mRepository;
    // Cached row count of the current cursor
    protected int mCursorRowsCount;

    protected ICursorCacheManager<T> mCacheManager;

    public CursorCollection(BaseRepository<T> entityFactory) {
        this(entityFactory, null);
    }

    // Registers for data-set changes and runs the reset once, so size() holds the cursor's count
    // from the start.
    public CursorCollection(BaseRepository<T> entityFactory, Cursor cursor) {
        mRepository = entityFactory;
        mCursor = cursor;
        mCacheManager = new DefaultCursorCacheManager<T>();
        if (cursor != null) {
            cursor.registerDataSetObserver(mCursorDataSetObserver);
            mCursorDataSetObserver.onChanged();
        }
    }

    /**
     * Resets the cache and row count and notifies a Reset change whenever the
     * cursor data changes.
     */
    protected final DataSetObserver mCursorDataSetObserver = new DataSetObserver() {

        @Override
        public void onChanged() {

            // The cache is cleared before listeners hear of the reset, so no listener reads a
            // cached entity of the old data.
            reInitCacheCursorRowCount();
            CollectionChangedEventArg e = new CollectionChangedEventArg(CollectionChangedEventArg.Action.Reset, null);
            notifyCollectionChanged(e);
        }
    };

    /**
     * Replace the current cursor.
     * <p/>
     * The old cursor is only detached from the observer, it is not closed.
     *
     * @param cursor the new cursor
     */
    public void setCursor(Cursor cursor) {

        // Same cursor: returning here avoids registering the observer twice and a needless reset.
        if (mCursor == cursor)
            return;

        Cursor oldCursor = mCursor;
        if (oldCursor != null) {
            // Unregister first, so later changes of the old cursor no longer reset this
            // collection.
            oldCursor.unregisterDataSetObserver(mCursorDataSetObserver);
        }
        mCursor = cursor;
        if (cursor != null) {
            cursor.registerDataSetObserver(mCursorDataSetObserver);
        }
        // Runs even when the new cursor is null, so size() drops to 0 and listeners get a Reset.
        mCursorDataSetObserver.onChanged();
    }

    /**
     * Get current cursor
     *
     * @return the current cursor
     */
    public Cursor getCursor() {
        return mCursor;
    }

    public void onLoad(int position) {
    }

    /**
     * getItem.
     * <p/>
     * Position should be bound by size()
     *
     * @param position position
     * @return T item at the given position
     */
    public T getItem(int position) {

        T item = null;

        if (mCursor == null) {
            return null;
        }

        // A cache hit returns without moving the cursor; only a miss moves it.
        item = mCacheManager.get(position);

        if (item == null) { // will not be null if item found in cache

            // Callers keep 0 <= position < size(); the entity is read from the cursor right after
            // this move.
            mCursor.moveToPosition(position);

            item = createEntity();
            mCacheManager.put(position, item);
        }
        return item;
    }

    /**
     * Return size of current cursor.
     *
     * @return size of cursor
     */
    public int size() {
        // The count cached at the last reset, not a fresh getCount(); it is 0 without a cursor.
        return mCursorRowsCount;
    }

    /**
     * Requery cursor.
     */
    public void requery() {
        // requery() makes the cursor notify its observers, which resets this collection; without a
        // cursor the reset is run directly.
        if (mCursor != null)
            mCursor.requery();
        else
            mCursorDataSetObserver.onChanged(); // force a reset
    }

    /**
     * Re compute cursor row count. Clear cache automatically. retrieve cursor
     * count
     */
    protected void reInitCacheCursorRowCount() {

        // After a change a position may point at another row, so every cached entity is dropped.
        mCacheManager.clear();

        Cursor cursor = mCursor;
        mCursorRowsCount = cursor == null ? 0 : cursor.getCount();

    }

    /**
     * Create an entity from current cursor position.
     *
     * @return T, an entity instance
     */
    protected T createEntity() {
        return mRepository.getObjectFromCursor(mCursor);
    }

    /**
     * Finalize.
     *
     * @throws Throwable exception
     */
    @Override
    @SuppressWarnings("deprecation")
    protected void finalize() throws Throwable {
        try {
            mCursorRowsCount = 0;
            if (mCursor != null) {
                mCursor.unregisterDataSetObserver(mCursorDataSetObserver);
                if (!mCursor.isClosed())
                    mCursor.close();
                mCursor = null;
            }

        } catch (Exception e) {
        }
        finally {
            super.finalize();
        }
    }

    // Caches entities by cursor position; cleared on every reset of the collection.
    public interface ICursorCacheManager<ElType> {
        public void clear();

        public void put(Integer position, ElType entity);

        public ElType get(int position);

        public int getSize();

        /**
         * Set Size
         *
         * @param originator for weak reference storing the originator's hint size
         * @param size       size set
         */
        public void hintCacheSize(Object originator, int size);
    }

    public static class DefaultCursorCacheManager<ElType extends BaseEntity>
            implements ICursorCacheManager<ElType> {

        private CacheHashMap<Integer, ElType> mCache;

        /**
         * Lower bound for the summed size hints, before the extra factor is applied.
         */
        private int mMinSize = 30;

        private float mExtra = 2.0f;

        // Originator -> hinted size.
        // This is a weak hash map, if an originator is garbage collected, its entry
        // will go away.
        private WeakHashMap<Object, Integer> cachingOriginators;

        public DefaultCursorCacheManager() {

            cachingOriginators = new WeakHashMap<Object, Integer>();
            mCache = new CacheHashMap<Integer, ElType>(mMinSize);
        }

        /**
         * Constructor.
         * <p/>
         * Provide customized minSize and extra
         *
         * @param minSize minSize
         * @param extra   extra
         */
        public DefaultCursorCacheManager(int minSize, float extra) {
            cachingOriginators = new WeakHashMap<Object, Integer>();
            mCache = new CacheHashMap<Integer, ElType>(
                    (int) (minSize * extra));
            // A minSize of 0 or less keeps 30, and an extra of 1.0 or less keeps 2.0.
            mMinSize = minSize <= 0 ? mMinSize : minSize;
            mExtra = extra > 1.0 ? extra : mExtra;

        }

        @Override
        public void clear() {
            mCache.clear();
        }

        @Override
        public void put(Integer position, ElType entity) {
            mCache.put(position, entity);

        }

        @Override
        public ElType get(int position) {
            return mCache.get(position);
        }

        @Override
        public int getSize() {
            return mCache.size();
        }

        @Override
        public void hintCacheSize(Object originator, int size) {
            // One entry per originator: a new hint replaces that originator's previous one instead
            // of adding to it.
            cachingOriginators.put(originator, size);
            int totalSize = 0;
            // resize the cache
            for (int originatorSize : cachingOriginators.values()) {
                totalSize += originatorSize;
            }
            // Example: hints of 10 and 15 sum to 25, raised to the minimum 30, times 2.0 gives a
            // limit of 60.
            if (totalSize < mMinSize) {
                totalSize = mMinSize;
            }
            mCache.reSize((int) (totalSize * mExtra));
        }

    }

    /**
     * Cache HashMap
     * <p/>
     * Cache size determines the number of objects to be retained as a cache.
     * Keys are tracked in insertion order.
     *
     * @param <K> key
     * @param <V> value
     */
    static class CacheHashMap<K, V> extends HashMap<K, V> {
        private static final long serialVersionUID = 1L;

        /**
         * Maximum number of items to be retained in cache.
         */
        private int mCacheSize;

        /**
         * List of the keys in cache, in insertion order.
         */
        private ArrayList<K> keyList = new ArrayList<K>();

        /**
         * Constructor.
         *
         * @param cacheSize cacheSize
         */
        public CacheHashMap(int cacheSize) {
            super();
            mCacheSize = cacheSize;
        }

        /**
         * Put.
         * <p/>
         * Add the key to the cache. When the key list exceeds the cache size,
         * the oldest keys that map to null are dropped. Null is allowed as
         * cache element.
         *
         * @param key   key
         * @param value value
         * @return V value
         */
        @Override
        public synchronized V put(K key, V value) {

            // Counted before the new key is added, so the key list can hold one key more than the
            // limit.
            int itemsToRemoveCount = keyList.size() - mCacheSize;

            if (itemsToRemoveCount > 0) {

                // collect the indices of the oldest keys whose value is null
                ArrayList<Integer> removePortionList = new ArrayList<Integer>(
                        itemsToRemoveCount);

                // Only the oldest surplus keys are looked at; keys holding a non-null value stay.
                for (int i = 0; i < itemsToRemoveCount; i++) {
                    K hashKey = keyList.get(i);

                    V hashValue = get(hashKey);
                    if (hashValue == null) {
                        // this item needs to be removed
                        removePortionList.add(i);
                    }
                }
                for (int i = 0; i < removePortionList.size(); i++) {
                    // Each removal shifts the later indices down by one, hence minus i: collected
                    // indices 1 and 3 remove list positions 1 and then 2.
                    K k = keyList.remove(removePortionList.get(i) - i);
                    remove(k);
                }
            }

            keyList.add(key);
            return super.put(key, value);
        }

        public void reSize(int size) {
            // Only changes the limit; no keys are dropped until the next put.
            mCacheSize = size;
        }

        @Override
        public int size() {
            return mCacheSize;
        }
    }

    /**
     * If container uses it, implement this method to notify dataset change.
     *
     * @param args args
     */
    public void notifyCollectionChanged(CollectionChangedEventArg args) {
        super.notifyCollectionChanged(args);
    }

    /**
     * If container uses it, implement this method to notify dataset change.
     *
     * @param args    args
     * @param rowsIds rowIds
     */
    public void notifyCollectionChanged(CollectionChangedEventArg args,
                                        Collection<Object> rowsIds) {
        super.notifyCollectionChanged(args, rowsIds);
    }

    /**
     * Check if item already exists in the Cursor.
     *
     * @param entity entity
     * @return true if already exists
     */
    public boolean contains(T entity) {

        if (getCursor() != null) {

            // Without an _id column no row can match, so the result is false.
            int idIndex = getCursor().getColumnIndex("_id");
            if (idIndex >= 0) {

                Cursor c = getCursor();

                // Saved so the scan leaves the cursor where it found it, whether or not a row
                // matches.
                int curPosition = c.getPosition();

                if (c.moveToFirst()) {
                    do {
                        String strId = c.getString(idIndex);
                        // The id is compared with the column read as a string, row by row, so the
                        // cost grows with the row count.
                        if (entity.getId().equals(strId)) {
                            c.moveToPosition(curPosition);
                            return true;
                        }
                    } while (c.moveToNext());
                }
                c.moveToPosition(curPosition);
            }
        }
        return false;
    }

    /**
     * Close the main iterator cursor.
     */
    public void close() {
        // Closes the cursor only; the observer stays registered and the cached count and entities
        // stay as they are.
        final Cursor cursor = getCursor();
        if (cursor != null && !cursor.isClosed()) {
            cursor.close();
        }
    }

    public void clear() {
    }

    /**
     * The rows come from the cursor: adding is not supported.
     */
    @Override
    public void add(T item, int index) {
        throw new UnsupportedOperationException("A cursor collection can't be added to.");
    }

    /**
     * The rows come from the cursor: removing is not supported.
     */
    @Override
    public T remove(int index) {
        throw new UnsupportedOperationException("A cursor collection can't be removed from.");
    }

    /**
     * Null check for the collection.
     *
     * @return always false here
     */
    public boolean isNull() {
        return false;
    }

    /**
     * When cursor collection sees the interests in data sets change for an
     * object, the handle is used to record the interested size. Caching manager
     * will then be hinted about the interested size.
     * <p/>
     * Cache manager might choose not to change the actual cache size due to memory
     * concerns.
     *
     * @param originator Object
     * @param size       size
     */
    public void setVisibleChildrenCount(Object originator, int size) {
        // Hints are kept per originator and summed, see hintCacheSize.
        mCacheManager.hintCacheSize(originator, size);
    }

}
