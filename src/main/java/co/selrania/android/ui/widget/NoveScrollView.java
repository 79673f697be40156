/*
 * ScrollView that passes each scroll position change to one optional listener, along with itself
 * and the new and old offsets.
 */
package co.selrania.android.ui.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ScrollView;

/**
 * ScrollView that reports its scroll changes to a listener.
 */
public class NoveScrollView extends ScrollView {

    public interface OnScrollChangedListener {
        void onScrollChanged(ScrollView who, int l, int t, int oldl, int oldt);
    }

    /**
     * Holds at most one listener; setting another replaces the previous one.
     */
    private OnScrollChangedListener mOnScrollChangedListener;

    public NoveScrollView(Context context) {
        super(context);
    }

    public NoveScrollView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public NoveScrollView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    /**
     * @param listener the listener, or null to remove it
     */
    public void setOnScrollChangedListener(OnScrollChangedListener listener) {
        mOnScrollChangedListener = listener;
    }

    @Override
    protected void onScrollChanged(int l, int t, int oldl, int oldt) {
        // The platform handling runs first, so the listener is called only after ScrollView has
        // processed the change.
        super.onScrollChanged(l, t, oldl, oldt);
        if (mOnScrollChangedListener != null) {
            mOnScrollChangedListener.onScrollChanged(this, l, t, oldl, oldt);
        }
    }
}
