package co.selrania.android.orm.base;

import co.selrania.android.collections.collections.observable.CursorCollection;
import co.selrania.android.orm.spec.OneToManySpec;

import java.lang.reflect.Field;
import java.util.HashMap;
import java.util.Vector;

/**
 * Vector whose reads come from a CursorCollection over the target rows whose mappedBy column
 * equals the parent id. The collection is built on first access. get, size and contains read that
 * cursor. add and remove write through the repository and then requery, and they also update the
 * Vector's own storage.
 */
public class LazyList<E extends BaseEntity> extends Vector<E> {

    private BaseRepository<E> mRepository;
    private CursorCollection<E> mDataset;
    private String mId;
    private OneToManySpec mSpec;
    private BaseDatabaseManager mDatabaseManager;

    public LazyList(BaseDatabaseManager databaseManager, OneToManySpec spec, String id) {
        mDatabaseManager = databaseManager;
        mSpec = spec;
        mId = id;
    }

    private void loadDataset() {
        if(mDataset != null) return;
        HashMap<String, String> mapping = new HashMap<String, String>();
        // The query is keyed by column, for example mappedBy mapped to this parent's id, and
        // passed to cursorFindBy.
        mapping.put(mSpec.mappedBy, mId);
        mRepository = (BaseRepository<E>) mDatabaseManager.getRepository(mSpec.targetEntity);
        mDataset = new CursorCollection<E>(mRepository, mRepository.cursorFindBy(mapping));
    }

    @Override
    public E get(int index) {
        loadDataset();
        return mDataset.getItem(index);
    }

    @Override
    public int size() {
        loadDataset();
        return mDataset.size();
    }

    @Override
    public boolean contains(Object o) {
        loadDataset();
        return mDataset.contains((E)o);
    }

    /**
     * Walks up the class hierarchy, so a mappedBy field declared in a superclass is found. Throws
     * only when no class in the chain declares it.
     */
    private static Field findField(Class<?> cls, String name) throws NoSuchFieldException {
        for (Class<?> c = cls; c != null; c = c.getSuperclass()) {
            try {
                return c.getDeclaredField(name);
            } catch (NoSuchFieldException ignored) {
            }
        }
        throw new NoSuchFieldException(name);
    }

    @Override
    public synchronized boolean add(E e) {
        loadDataset();
        try {
            // The child's mappedBy field is set to the parent id before saving, so the requeried
            // cursor includes it. If no such field exists, add returns false and saves nothing.
            Field field = findField(e.getClass(), mSpec.mappedBy);
            field.setAccessible(true);
            field.set(e, mId);
            mRepository.add(e);
            mDataset.requery();
            return super.add(e);
        } catch (NoSuchFieldException e1) {
            return false;
        } catch (IllegalAccessException e1) {
            return false;
        }
    }

    @Override
    public boolean remove(Object o) {
        loadDataset();
        // Deletes the row by the entity's id. The object must be a BaseEntity, or the cast throws.
        mRepository.deleteById(((BaseEntity) o).getId());
        mDataset.requery();
        return super.remove((E)o);
    }

    @Override
    public synchronized E remove(int location) {
       E entity = get(location);
       // remove(Object) already deletes the row and requeries the cursor.
       remove(entity);
        mDataset.requery();
        return entity;
    }
}
