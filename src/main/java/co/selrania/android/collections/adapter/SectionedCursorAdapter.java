/*
 * Cursor adapter that decides, row by row, whether a section header goes above a row. Each answer
 * is stored in an int array indexed by cursor position. Subclasses supply testSectionHeader. The
 * array is rebuilt when the cursor is swapped or when its row count no longer matches.
 */
package co.selrania.android.collections.adapter;

import android.content.Context;
import android.database.Cursor;

import androidx.cursoradapter.widget.CursorAdapter;

/**
 * Checks the position in the list and if it has a section header or not.
 * For it to work, one needs to override {@see #testSectionHeader(Cursor cursor)}.
 */
public abstract class SectionedCursorAdapter extends CursorAdapter {
    private static final int STATE_UNKNOWN = 0;
    private static final int STATE_SECTIONED_CELL = 1;
    private static final int STATE_REGULAR_CELL = 2;

    /**
     * One entry per row; a new array starts with every entry STATE_UNKNOWN (0).
     */
    private int[] mCellStates;

    /**
     * @deprecated prefer {@link #SectionedCursorAdapter(android.content.Context, android.database.Cursor, int)}
     */
    @SuppressWarnings("deprecation")
    public SectionedCursorAdapter(Context context, Cursor cursor, boolean autoRequery) {
        super(context, cursor, autoRequery);

        mCellStates = cursor == null ? null : new int[cursor.getCount()];
    }

    public SectionedCursorAdapter(Context context, Cursor cursor, int flags) {
        super(context, cursor, flags);

        mCellStates = cursor == null ? null : new int[cursor.getCount()];
    }

    @Override
    public Cursor swapCursor(Cursor cursor) {
        mCellStates = cursor == null ? null : new int[cursor.getCount()];

        return super.swapCursor(cursor);
    }

    protected boolean hasSectionHeader(Cursor cursor) {
        boolean result;

        // Reads the cursor's current position, so the cursor must already be on the row being
        // bound.
        int position = cursor.getPosition();

        // A changed row count discards every cached answer.
        if (mCellStates == null || mCellStates.length != cursor.getCount()) {
            mCellStates = new int[cursor.getCount()];
        }

        switch (mCellStates[position]) {
            case STATE_SECTIONED_CELL:
                result = true;
                break;

            case STATE_REGULAR_CELL:
                result = false;
                break;

            default:
                // The first row always starts a section, and testSectionHeader is never asked
                // about it.
                if (position == 0) {
                    result = true;
                } else {
                    result = testSectionHeader(cursor);
                }

                // Cached so that later binds of this row skip testSectionHeader.
                mCellStates[position] = result ? STATE_SECTIONED_CELL : STATE_REGULAR_CELL;

                break;
        }

        return result;
    }

    protected abstract boolean testSectionHeader(Cursor cursor);
}
