/*
 * Relays scroll changes to registered listeners and decides between itself and its child views
 * which one handles a touch. Containers passed to registerTouchListenerContainer get a shared
 * listener that, on touch, tells their parent to stop intercepting. The view's own touch listener
 * lifts that request again. Interception is refused for multi-finger gestures. Otherwise it is
 * granted when a child handles the event, or when the gesture detector judges the scroll to be
 * vertical.
 */
package co.selrania.android.ui.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;

import java.util.List;
import java.util.Vector;

/**
 * ScrollView that is able to detect vertical scrolling to avoid problems with horizontal scroll
 * controls.
 */
public class VerticalScrollView extends NoveScrollView {

    /**
     * Down time of the last multi-pointer gesture; later events with the same down time are
     * refused interception until a new gesture starts.
     */
    private long mCancelEventWithDownTime = 0;
    private GestureDetector mGestureDetector;
    private Vector<View> mChildScrollViews;
    private OnTouchListener mChildListener;

    /**
     * Created lazily by addOnScrollListener, so null means nobody is listening.
     */
    private List<OnScrollListener> mScrollListeners;

    public static interface OnScrollListener {
        public void onScroll(int l, int t, int oldl, int oldt);
    }

    public VerticalScrollView(Context context, AttributeSet attrs) {
        super(context, attrs);
        mGestureDetector = new GestureDetector(context, new YScrollDetector());
        setFadingEdgeLength(0);

        mChildScrollViews = new Vector<View>();
        mChildListener = new OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                // Stops the parent of the touched container from intercepting, which keeps
                // horizontal drags inside that container.
                v.getParent().requestDisallowInterceptTouchEvent(true);
                return false;
            }
        };

        this.setOnTouchListener(new OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                // Lifts the disallow request that mChildListener set for each registered
                // container.
                for (View childScroll : mChildScrollViews) {
                    childScroll.getParent().requestDisallowInterceptTouchEvent(false);
                }
                return false;
            }
        });
    }

    public void addOnScrollListener(OnScrollListener listener) {
        if (mScrollListeners == null) {
            mScrollListeners = new Vector<OnScrollListener>();
        }
        mScrollListeners.add(listener);
    }

    public void removeOnScrollListener(OnScrollListener listener) {
        if (mScrollListeners != null) {
            mScrollListeners.remove(listener);
        }
    }

    public void removeOnScrollListener(OnScrollChangedListener listener) {
        if (mScrollListeners != null) {
            mScrollListeners.remove(listener);
        }
    }

    @Override
    protected void onScrollChanged(int l, int t, int oldl, int oldt) {
        super.onScrollChanged(l, t, oldl, oldt);

        if (mScrollListeners != null) {
            for (OnScrollListener onScrollListener : mScrollListeners) {
                onScrollListener.onScroll(l, t, oldl, oldt);
            }
        }
    }

    public void registerTouchListenerContainer(View container) {
        mChildScrollViews.add(container);
        container.setOnTouchListener(mChildListener);
    }

    class YScrollDetector extends GestureDetector.SimpleOnGestureListener {
        @Override
        public boolean onScroll(MotionEvent e1, MotionEvent e2, float distanceX, float distanceY) {
            // True when movement is more vertical than horizontal; distances of 3 horizontally and
            // 10 vertically count as vertical.
            return Math.abs(distanceY) > Math.abs(distanceX);
        }
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        // A second finger marks the whole gesture as cancelled.
        if (ev.getPointerCount() != 1) {
            //Cancel all scroll until pointer up
            mCancelEventWithDownTime = ev.getDownTime();
            return false;
        } else if (mCancelEventWithDownTime == ev.getDownTime()) {
            //Ignore touch event canceled
            return false;
        }
        boolean handled = false;
        // Children are offered the event in order, and the first one that handles it ends the loop
        // and claims interception.
        for (int i = 0, len = getChildCount(); (i < len) && !handled; i++) {
            View child = getChildAt(i);
            handled = child.onTouchEvent(ev);
        }
        // Otherwise intercepts only when the base scroll view would and the detector sees a
        // vertical scroll.
        return handled || (super.onInterceptTouchEvent(ev) && mGestureDetector.onTouchEvent(ev));
    }
}
