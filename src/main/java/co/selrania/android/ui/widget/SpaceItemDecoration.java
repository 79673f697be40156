/*
 * Computes the offsets of each RecyclerView item. In a grid, the space across the lines is shared
 * out by span index. Every item past the first line gets the full space on its leading edge along
 * the scroll axis.
 */
package co.selrania.android.ui.widget;

import android.graphics.Rect;
import android.view.View;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

/**
 * Puts a space of the given size in pixels between the items of a RecyclerView (lists and grids), not around them.
 */
public class SpaceItemDecoration extends RecyclerView.ItemDecoration {

    private final int mSpace;

    public SpaceItemDecoration(int space) {
        mSpace = space;
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        int position = parent.getChildAdapterPosition(view);
        // Items with no adapter position get no space set here.
        if (position == RecyclerView.NO_POSITION) {
            return;
        }
        RecyclerView.LayoutManager layoutManager = parent.getLayoutManager();
        boolean horizontal = layoutManager != null && layoutManager.canScrollHorizontally();

        int line = position;
        if (layoutManager instanceof GridLayoutManager) {
            // Spread the space between the columns evenly, so that all cells keep the same size
            GridLayoutManager grid = (GridLayoutManager) layoutManager;
            GridLayoutManager.SpanSizeLookup lookup = grid.getSpanSizeLookup();
            int spanCount = grid.getSpanCount();
            int spanIndex = lookup.getSpanIndex(position, spanCount);
            int start = spanIndex * mSpace / spanCount;
            // With space 12 and 3 spans, span 0 gets 0 and 8, span 1 gets 4 and 4, and span 2 gets
            // 8 and 0. Each cell loses 8 pixels in total, and every gap is 12.
            int end = mSpace - (spanIndex + lookup.getSpanSize(position)) * mSpace / spanCount;
            if (horizontal) {
                outRect.top = start;
                outRect.bottom = end;
            } else {
                outRect.left = start;
                outRect.right = end;
            }
            // In a grid the line is the span group, so every item of the first group gets no
            // leading space.
            line = lookup.getSpanGroupIndex(position, spanCount);
        }

        if (line > 0) {
            if (horizontal) {
                outRect.left = mSpace;
            } else {
                outRect.top = mSpace;
            }
        }
    }
}
