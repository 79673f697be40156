package co.selrania.android.orm.query.result;

import android.database.Cursor;

import co.selrania.android.orm.base.BaseEntity;
import co.selrania.android.orm.base.BaseRepository;

import java.util.Vector;

public class QueryResult<T extends BaseEntity> {

    private Cursor cursor;
    private BaseRepository<T> repo;

    public QueryResult( BaseRepository<T> repo, Cursor queryResult ) {
        cursor = queryResult;
        this.repo = repo;
    }

    /**
     * Liest den ersten Eintrag im aufrufenden Thread aus und schliesst danach den Cursor.
     */
    public T single() {
        T r = null;
        if ( !cursor.isClosed() ) {
            if ( cursor.moveToFirst() ) {
                r = repo.getObjectFromCursor( cursor );
            }
            cursor.close();
        }
        return r;
    }

    /**
     * Liest alle Eintraege im aufrufenden Thread aus und schliesst danach den Cursor.
     */
    public Vector<T> toList() {
        Vector<T> r = new Vector<T>( 0 );
        if ( !cursor.isClosed() ) {
            if ( cursor.moveToFirst() ) {
                r = repo.getObjectListFromCursor( cursor );
            }
            cursor.close();
        }

        return r;
    }

    /**
     * Liefert die Anzahl im aufrufenden Thread und schliesst danach den Cursor.
     */
    public int getCount() {
        int r = 0;
        if ( !cursor.isClosed() ) {
            r = cursor.getCount();
            cursor.close();
        }
        return r;
    }

    /**
     * Returns the internal cursor.
     * <p/>
     * {@link #single()}, {@link #toList()} and {@link #getCount()} close this cursor once they have read it.
     */
    public Cursor getCursor() {
        return cursor;
    }

    /**
     * Closes the cursor if it is still open.
     *
     * @see #getCursor()
     */
    public void destroy() {
        if ( !cursor.isClosed() )
            cursor.close();
    }

}
