/*
 * Runs SQL through a repository and turns the resulting cursor into one entity, a list, or a raw
 * cursor. Subclasses supply the statement and its arguments, and cursor() is where they reach the
 * repository. Each asynchronous variant starts a new thread that calls runInBg, which picks the
 * work by an int result type and posts the value to the main looper through handleOnMain.
 */
package co.selrania.android.orm.query;

import android.database.Cursor;
import android.os.Handler;
import android.os.Looper;

import co.selrania.android.orm.base.BaseEntity;
import co.selrania.android.orm.base.BaseRepository;
import co.selrania.android.orm.query.result.Callback;
import co.selrania.android.orm.query.result.RunCallback;

import java.util.List;
import java.util.Vector;

public abstract class Query<M extends BaseEntity> {

	protected BaseRepository<M> mRepository;

	/**
	 * Protected so subclasses can add a result type beside the private 1 to 3.
	 */
	protected static final int SELECT_COUNT = 4;

	public Query(BaseRepository<M> fgOrm) {
		mRepository = fgOrm;
	}

	abstract String getSqlQuery();

	abstract String[] getSqlArguments();

	public abstract void run();

	/**
	 * Errors while running are swallowed and reported only as onFailed on the main thread; a null
	 * callback just runs the query.
	 */
	public void enqueue(final RunCallback callback) {
		new Thread(new Runnable() {
			@Override
			public void run() {
				boolean success = false;

				// run query
				try {
					cursor().close();
					success = true;
				}
				// ignore exception
				catch (Exception e) {}


				if (callback != null) {
					// Copied into a final local because the posted Runnable captures it.
					final boolean finalSuccess = success;
					new Handler(Looper.getMainLooper()).post(new Runnable() {
						@Override
						public void run() {
							if (finalSuccess) {
								callback.onDone();
							} else {
								callback.onFailed();
							}

						}
					});
				}
			}
		}).start();

	}

	/**
	 * The cursor comes back already moved to its first row and still open; callers must close it.
	 */
	public Cursor cursor() {
		String query = this.getSqlQuery();
		Cursor cursor = mRepository.cursorSelect(query, getSqlArguments());
		cursor.moveToFirst();
		return cursor;
	}

	/**
	 * Get the first element of the current query result (if any)
	 * @return M Return first element of the query result
	 */
	public M first() {
		Cursor c = cursor();
		M first = null;

		if (c.moveToFirst()) {
			first = mRepository.getObjectFromCursor(c);
			c.close();
		} else {
			c.close();
		}

		return first;
	}

	/**
	 * Get all elements of the query result
	 * @return Vector<M> Return all elements as a vector
	 */
	public List<M> all() {
		// With no rows an empty Vector is returned instead of calling the repository's list
		// mapper.
		List<M> elements;

		Cursor c = cursor();
		if (c.moveToFirst()) {
			elements = mRepository.getObjectListFromCursor(c);
			c.close();
		} else {
			elements = new Vector<M>(0);
			c.close();
		}

		return elements;
	}

	/**
	 * The callback receives an open cursor that it must close.
	 */
	public void cursor(Callback<Cursor> callback) {
		startAsync(CURSOR, callback);
	}

	public void first(Callback<M> callback) {
		startAsync(FIRST, callback);
	}

	public void all(Callback<List<M>> callback) {
		startAsync(ALL, callback);
	}

    @SuppressWarnings("unchecked")
	protected void startAsync(final int resultType, final Callback result) {
        new Thread(new Runnable() {
            @Override
            public void run() {
                runInBg(resultType, result);
            }
        }).start();
    }

    /**
     * A type that matches no case posts nothing, so the callback is never called.
     */
    @SuppressWarnings("unchecked")
    protected void runInBg(int resultType, Callback result) {
        switch (resultType) {
            case CURSOR:
                handleOnMain(cursor(), result);
                break;
            case FIRST:
                handleOnMain(first(), result);
                break;
            case ALL:
                handleOnMain(all(), result);
                break;
        }
    }

    @SuppressWarnings("unchecked")
    protected void handleOnMain(final Object runResult, final Callback callback) {
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                callback.onResult(runResult);
            }
        });
    }

	private static final int CURSOR = 0x1;
	private static final int FIRST = 0x2;
    private static final int ALL = 0x3;
}
