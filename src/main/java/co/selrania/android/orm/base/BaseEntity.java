package co.selrania.android.orm.base;

/**
 * Contract that every persisted entity implements: it exposes a string id, which LazyList uses
 * when deleting rows.
 */
public interface BaseEntity {
    public String getId();
}
