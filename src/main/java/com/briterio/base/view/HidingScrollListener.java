package com.briterio.base.view;

import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.RecyclerView;

/**
 * This scroll listener can be used to hide the toolbar.
 */
abstract public class HidingScrollListener extends RecyclerView.OnScrollListener {

    private Toolbar mToolbar;

    /**
     * The offset stays between 0 and the toolbar height once clipped. The height starts at -1
     * until the first scroll reads it.
     */
    private int mToolbarOffset = 0;
    private int mToolbarHeight = -1;

    // Constructors -----------------------------------------------------------------------------------------------------------------

    public HidingScrollListener(Toolbar toolbar) {
        mToolbar = toolbar;
    }

    // Overridings ------------------------------------------------------------------------------------------------------------------

    @Override
    public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
        super.onScrolled(recyclerView, dx, dy);

        // Refresh the toolbar height on every scroll.
        mToolbarHeight = mToolbar.getHeight();

        // Clipping happens before onMoved, so listeners only get in-range values. The dy of this
        // call is applied afterwards and is reported on the next scroll.
        clipToolbarOffset();
        onMoved(mToolbarOffset);

        // The offset only moves while there is room in the scroll direction. It can overshoot, for
        // example from 90 with height 100 and dy 30 to 120, and is clipped to 100 on the next
        // call.
        if ((mToolbarOffset < mToolbarHeight && dy > 0) || (mToolbarOffset > 0 && dy < 0)) {
            mToolbarOffset += dy;
        }
    }

    // Private methods --------------------------------------------------------------------------------------------------------------

    private void clipToolbarOffset() {
        mToolbarHeight = mToolbar.getHeight();
        if (mToolbarOffset > mToolbarHeight) {
            mToolbarOffset = mToolbarHeight;
        } else if (mToolbarOffset < 0) {
            mToolbarOffset = 0;
        }
    }

    /**
     * Gets called when a new offset is generated.
     *
     * @param offset The number of pixels by which the view, such as the toolbar, can be moved, between 0 and the toolbar height.
     */
    public abstract void onMoved(int offset);
}
