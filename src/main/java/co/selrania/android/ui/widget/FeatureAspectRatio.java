package co.selrania.android.ui.widget;

import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.View;

import co.selrania.android.library.ui.R;

/**
 * Keeps a view at an aspect ratio (height / width): after the view's own measurement, the other side is
 * derived from the dominant one and the view is measured again at that exact size.
 */
public class FeatureAspectRatio {

    public static final int MEASUREMENT_WIDTH = 0;
    public static final int MEASUREMENT_HEIGHT = 1;

    /**
     * A view using this feature; it runs the measurement of its superclass.
     */
    public interface AspectRatioView {
        void onCallOnMeasure(int widthMeasureSpec, int heightMeasureSpec);
    }

    private final View mHost;
    private float mAspectRatio = 0;
    private int mDominantMeasurement = MEASUREMENT_WIDTH;

    public FeatureAspectRatio(View host) {
        mHost = host;
    }

    public void loadFromAttributes(AttributeSet attrs, int defStyle) {
        if (attrs == null) {
            return;
        }
        TypedArray a = mHost.getContext().obtainStyledAttributes(attrs, R.styleable.FeatureAspectRatio, defStyle, 0);
        try {
            mAspectRatio = a.getFloat(R.styleable.FeatureAspectRatio_aspectRatio, mAspectRatio);
            mDominantMeasurement = a.getInt(R.styleable.FeatureAspectRatio_dominantMeasurement, mDominantMeasurement);
        } finally {
            a.recycle();
        }
    }

    /**
     * To be called after the host's own onMeasure.
     */
    public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        if (mAspectRatio <= 0) {
            return;
        }
        int width = mHost.getMeasuredWidth();
        int height = mHost.getMeasuredHeight();
        if (mDominantMeasurement == MEASUREMENT_HEIGHT) {
            width = Math.round(height / mAspectRatio);
        } else {
            height = Math.round(width * mAspectRatio);
        }
        ((AspectRatioView) mHost).onCallOnMeasure(
                View.MeasureSpec.makeMeasureSpec(width, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(height, View.MeasureSpec.EXACTLY));
    }

    public float getAspectRatio() {
        return mAspectRatio;
    }

    public void setAspectRatio(float aspectRatio) {
        if (aspectRatio != mAspectRatio) {
            mAspectRatio = aspectRatio;
            mHost.requestLayout();
        }
    }

    public int getDominantMeasurement() {
        return mDominantMeasurement;
    }

    public void setDominantMeasurement(int measurement) {
        if (measurement != mDominantMeasurement) {
            mDominantMeasurement = measurement;
            mHost.requestLayout();
        }
    }
}
