/*
 * Extends ViewPager so touch paging can be switched off, and fans page-change events out to a list
 * of listeners through one listener installed on the superclass. In circular mode it jumps over a
 * padding page at each end. A background carousel thread can auto-advance pages, a reflectively
 * installed scroller adjusts scroll duration, and edge effects are tinted through a wrapped
 * context. The constructor runs init outside edit mode, which creates the listener vector that
 * addOnPageChangeListener, removeOnPageChangeListener and clearOnPageChangeListeners work on.
 */
package co.selrania.android.ui.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.animation.Interpolator;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentStatePagerAdapter;
import androidx.viewpager.widget.ViewPager;

import co.selrania.android.library.ui.R;

import java.lang.reflect.Field;
import java.util.Vector;

/**
 * ViewPager that allows paging to be disabled.
 */
public class NoveViewPager extends ViewPager {

    private boolean mPagingEnabled = true;
    /**
     * Receives every event forwarded by the dispatching listener that init registers with the
     * superclass.
     */
    private Vector<OnPageChangeListener> mPageChangeListeners;
    private boolean mIsCircular = false;
    private long mCarouselDuration = 3000;
    private boolean mCarouselMode = false;
    private ScrollerCustomDuration mScroller = null;
    /**
     * Holds at most one carousel thread, because startCarouselMode only creates a thread when this
     * is null.
     */
    private Thread mCarouselThread;
    /**
     * Set by any touch and cleared after each carousel tick, so a touch during an interval skips
     * the next automatic advance.
     */
    private boolean mTouched = false;
    private int mEdgeColor = Color.WHITE;

    public NoveViewPager(Context context, AttributeSet attributeSet) {
        // Wraps the context so that setEdgeEffectColor can later cast getContext() back to
        // ContextWrapperEdgeEffect.
        super(new ContextWrapperEdgeEffect(context), attributeSet);
        if (!isInEditMode()) {
            init(context, attributeSet);
        }
    }

    public void setCircular() {
        mIsCircular = true;
    }

    /**
     * Assumes an adapter with one padding page at each end, giving a count of realSize + 2.
     */
    public static class CircularAdapterHelper {
        public static int toCircularSize(int realSize) {
            return realSize + 2;
        }

        /**
         * Example with realSize 3: pos 4 becomes 1 and returns 0, pos 0 becomes 3 and returns 2,
         * and pos 2 returns 1.
         */
        public static int toCircularPosition(int pos, int realSize) {
            if (pos == realSize + 1) {
                pos = 1;
            }

            if (pos == 0) {
                pos = realSize;
            }

            return --pos;
        }

        /**
         * Adds one, undoing toCircularPosition for pos 1 to realSize, so index 0 maps back to 1.
         */
        public static int toRealPosition(int circularPos) {
            return circularPos + 1;
        }
    }

    /**
     * @deprecated USE addOnPageChangeListener. This is needed to handle circular pagination.
     * <p/>
     * {@inheritDoc}
     */
    @Override
    @Deprecated
    public void setOnPageChangeListener(OnPageChangeListener listener) {
        // Replaces the superclass's single listener, which is the dispatcher from init, so
        // listeners in the vector would stop receiving events.
        super.setOnPageChangeListener(listener);
    }


    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // Marked even when paging is disabled, so touches still pause the carousel.
        mTouched = true;
        if (this.mPagingEnabled) {
            return super.onTouchEvent(event);
        }

        // Returning false leaves the touch unconsumed while paging is off.
        return false;
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent event) {
        if (this.mPagingEnabled) {
            return super.onInterceptTouchEvent(event);
        }

        // Not intercepting lets child views keep receiving touches.
        return false;
    }

    public void setPagingEnabled(boolean enabled) {
        this.mPagingEnabled = enabled;
    }

    public boolean isPagingEnabled() {
        return this.mPagingEnabled;
    }

    @Override
    public void addOnPageChangeListener(OnPageChangeListener listener) {
        mPageChangeListeners.add(listener);
    }

    @Override
    public void removeOnPageChangeListener(OnPageChangeListener listener) {
        mPageChangeListeners.remove(listener);
    }

    @Override
    public void clearOnPageChangeListeners() {
        mPageChangeListeners.clear();
    }

    /**
     * Start carousel mode
     *
     * @param carouselDuration time between pages
     */
    public void startCarouselMode(long carouselDuration) {
        // Both values are read on every loop pass, so calling this again while running changes the
        // interval without starting a second thread.
        mCarouselMode = true;
        mCarouselDuration = carouselDuration;
        if (mCarouselThread == null) {
            mCarouselThread = new Thread() {
                public void run() {
                    // The loop ends once stopCarouselMode clears the flag; its interrupt cuts the
                    // sleep short.
                    while (mCarouselMode) {
                        // Sliding happens before the first sleep, so the first advance is
                        // immediate unless a touch was recorded.
                        slideNext();
                        try {
                            Thread.sleep(mCarouselDuration);
                        } catch (InterruptedException e) {
                        }
                    }
                }

                public void slideNext() {
                    if (!mTouched) {
                        // The adapter is read on the background thread, but page changes are
                        // posted to the UI thread. Example with total 4: current 2 moves to 3,
                        // while current 3 fails 3 + 1 < 4 and wraps to 0.
                        final int total = getAdapter().getCount();
                        final int currentItem = getCurrentItem();
                        if (currentItem + 1 < total) {
                            post(new Runnable() {
                                public void run() {
                                    setCurrentItem(currentItem + 1, true);
                                }
                            });
                        } else {
                            post(new Runnable() {
                                public void run() {
                                    setCurrentItem(0, true);
                                }
                            });
                        }
                    }
                    mTouched = false;
                }
            };
            mCarouselThread.start();
        }
    }

    private void init(Context context, AttributeSet attributeSet) {
        // The custom scroller is installed before any listener or color setup.
        postInitViewPager();
        this.mPagingEnabled = true;
        this.mPageChangeListeners = new Vector<OnPageChangeListener>();
        super.setOnPageChangeListener(new OnPageChangeListener() {
            @Override
            public void onPageScrollStateChanged(int state) {
                for (OnPageChangeListener listener : mPageChangeListeners) {
                    listener.onPageScrollStateChanged(state);
                }
            }

            @Override
            public void onPageScrolled(int position,
                                       float positionOffset,
                                       int positionOffsetPixels) {
                if (mIsCircular) {
                    // Example with count 5 (3 real pages): reaching position 4, the trailing
                    // padding, jumps to 1 without animation and reports 1 to listeners.
                    if (position == getAdapter().getCount() - 1) {
                        setCurrentItem(1, false);
                        for (OnPageChangeListener listener : mPageChangeListeners) {
                            listener.onPageScrolled(1, positionOffset, positionOffsetPixels);
                        }
                    } else if (position == 0 && positionOffset == 0) {
                        int newPosition = getAdapter().getCount() - 2;
                        setCurrentItem(newPosition, false);
                        for (OnPageChangeListener listener : mPageChangeListeners) {
                            listener.onPageScrolled(newPosition, positionOffset, positionOffsetPixels);
                            listener.onPageSelected(newPosition);
                        }
                    } else {
                        for (OnPageChangeListener listener : mPageChangeListeners) {
                            listener.onPageScrolled(position, positionOffset, positionOffsetPixels);
                        }
                    }
                } else {
                    for (OnPageChangeListener listener : mPageChangeListeners) {
                        listener.onPageScrolled(position, positionOffset, positionOffsetPixels);
                    }
                }
            }

            @Override
            public void onPageSelected(int position) {
                for (OnPageChangeListener listener : mPageChangeListeners) {
                    listener.onPageSelected(position);
                }
            }
        });

        //Read edge effect color from XML if present else use the default one
        if (attributeSet != null) {
            // Attributes come from the NoveListView styleable.
            TypedArray attrs = context.obtainStyledAttributes(
                attributeSet, R.styleable.NoveListView, 0, 0);
            mEdgeColor = attrs.getColor(R.styleable.NoveListView_edgeeffect_color, Color.WHITE);
            attrs.recycle();
        }

        // White is the default, so the color is applied only when it differs; an XML value of
        // white is never pushed to the wrapper.
        if (mEdgeColor != Color.WHITE) {
            setEdgeEffectColor(mEdgeColor);
        }

    }

    /**
     * Replaces the ViewPager's internal scroller through reflection so the scroll duration can be adjusted.
     */
    private void postInitViewPager() {
        try {
            // Reads the superclass's private scroller and interpolator fields by reflection. Any
            // exception is swallowed, which leaves the stock scroller in place and mScroller null.
            Field scroller = ViewPager.class.getDeclaredField("mScroller");
            scroller.setAccessible(true);
            Field interpolator = ViewPager.class.getDeclaredField("sInterpolator");
            interpolator.setAccessible(true);

            // The interpolator field is static, hence get(null).
            mScroller = new ScrollerCustomDuration(getContext(),
                (Interpolator) interpolator.get(null));
            scroller.set(this, mScroller);
        } catch (Exception e) {
        }
    }

    public void setScrollDurationFactor(double scrollFactor) {
        mScroller.setScrollDurationFactor(scrollFactor);
    }

    public void setEdgeEffectColor(int color) {
        ((ContextWrapperEdgeEffect) getContext()).setEdgeEffectColor(color);
    }

    /**
     * Stop carousel mode and clear the thread.
     */
    public void stopCarouselMode() {
        // The flag is cleared before the interrupt so the woken loop exits instead of sliding
        // again.
        mCarouselMode = false;
        if (mCarouselThread != null) {
            mCarouselThread.interrupt();
            // Clearing the reference lets a later startCarouselMode create a fresh thread.
            mCarouselThread = null;
        }
    }


    public Fragment getFragmentForIndex(FragmentManager fm, int index) {
        if (getAdapter() instanceof FragmentStatePagerAdapter) {
            // Returns whatever the adapter's getItem produces for the index.
            return ((FragmentStatePagerAdapter) getAdapter()).getItem(index);
        } else if (fm != null) {
            // Builds the tag format FragmentPagerAdapter gives its fragments, using this view's id
            // and the index.
            return fm.findFragmentByTag("android:switcher:" + getId() + ":" + index);
        } else {
            return null;
        }
    }

}
