/*
 * List view that passes an edge-effect context wrapper to its superclass and can optionally stop
 * intercepting horizontal gestures. Both settings come from the NoveListView attributes. When
 * ignore_horizontal_touches is set, onInterceptTouchEvent intercepts only if ListView would and
 * the gesture detector sees a mostly vertical scroll, leaving horizontal drags to child views. The
 * context passed in stays reachable through getOriginalContext because getContext() returns the
 * wrapper.
 */
package co.selrania.android.ui.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.widget.ListView;

import co.selrania.android.library.ui.R;

public class NoveListView extends ListView {

    /**
     * Reports a scroll only when its vertical distance exceeds its horizontal distance. For
     * example, dx 10 and dy 4 gives false, while dx 3 and dy 8 gives true.
     */
    class YScrollDetector extends GestureDetector.SimpleOnGestureListener {
        @Override
        public boolean onScroll(MotionEvent e1, MotionEvent e2,
                float distanceX, float distanceY) {
            return Math.abs(distanceY) > Math.abs(distanceX);
        }
    }

    private int mEdgeColor = Color.WHITE;
    private GestureDetector mGestureDetector;
    /**
     * Kept because getContext() returns the ContextWrapperEdgeEffect wrapper rather than the
     * context the caller supplied.
     */
    private Context mOriginalContext;
    private Boolean mIgnoreHorizontalTouches = false;

    public NoveListView(Context context) {
        super(new ContextWrapperEdgeEffect(context));
        init(context, null, 0);
    }

	public NoveListView(Context context, AttributeSet attrs) {
		super(new ContextWrapperEdgeEffect(context), attrs);
		init(context, attrs, 0);
	}

	public NoveListView(Context context, AttributeSet attrs, int defStyle) {
		super(new ContextWrapperEdgeEffect(context), attrs, defStyle);
		init(context, attrs, defStyle);
	}

    private void init(Context context, AttributeSet attrs, int defStyle) {
        mOriginalContext = context;
        // Created for every instance, but consulted only when horizontal touches are ignored.
        mGestureDetector = new GestureDetector(context, new YScrollDetector());

        if (attrs != null) {
            TypedArray ta = context.obtainStyledAttributes(attrs, R.styleable.NoveListView, 0, defStyle);
            mEdgeColor = ta.getColor(R.styleable.NoveListView_edgeeffect_color, Color.WHITE);
            mIgnoreHorizontalTouches = ta.getBoolean(R.styleable.NoveListView_ignore_horizontal_touches, false);
            ta.recycle();
        }
            
        // White counts as "not set", as in NoveGridView.
        if (mEdgeColor != Color.WHITE) {
            setEdgeEffectColor(mEdgeColor);
        }
    }

	@Override
	public void setEdgeEffectColor(int color) {
		((ContextWrapperEdgeEffect)getContext()).setEdgeEffectColor(color);
	}

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        if (mIgnoreHorizontalTouches) {
            // The superclass runs first so ListView keeps tracking the gesture even when this
            // method returns false.
            final boolean ret = super.onInterceptTouchEvent(ev);
            // Both must agree, so a scroll that is horizontal or only equally balanced is left to
            // the children.
            return mGestureDetector.onTouchEvent(ev) && ret;
        } else {
            return super.onInterceptTouchEvent(ev);
        }
    }

    public Context getOriginalContext() {
        return mOriginalContext;
    }

    /**use scrollbar of listview**/
    @Override
	public int computeVerticalScrollOffset() {
		return super.computeVerticalScrollOffset();
	}
}
