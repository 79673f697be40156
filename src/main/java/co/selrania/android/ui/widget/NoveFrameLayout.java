/*
 * Frame layout that delegates aspect-ratio handling to a FeatureAspectRatio helper, configured
 * from the view's XML attributes at construction. During measurement the layout measures normally
 * first and then hands the specs to the helper. The helper can run the plain FrameLayout
 * measurement again through onCallOnMeasure. The getter and setter pairs forward to the helper.
 */
package co.selrania.android.ui.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

public class NoveFrameLayout extends FrameLayout implements FeatureAspectRatio.AspectRatioView {

    /**
     * Created after the superclass constructor, so it exists before any measurement this class
     * handles.
     */
    private final FeatureAspectRatio mFeatureAspectRatio;


    public NoveFrameLayout(Context context) {

        this(context, null);
    }


    public NoveFrameLayout(Context context, AttributeSet attrs) {

        this(context, attrs, 0);
    }


    public NoveFrameLayout(Context context, AttributeSet attrs, int defStyle) {

        super(context, attrs, defStyle);
        // init runs before the helper is created and must not touch mFeatureAspectRatio.
        init(context, attrs, defStyle);

        mFeatureAspectRatio = new FeatureAspectRatio(this);

        mFeatureAspectRatio.loadFromAttributes(attrs, defStyle);
    }


    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {

        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        // The superclass measures first, then the helper receives the same specs and may
        // re-measure through onCallOnMeasure.
        mFeatureAspectRatio.onMeasure(widthMeasureSpec, heightMeasureSpec);
    }

    // Lets the aspect ratio feature run the default measurement of the superclass
    @Override
    public void onCallOnMeasure(int widthMeasureSpec, int heightMeasureSpec) {

        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
    }


    public float getAspectRatio() {

        return mFeatureAspectRatio.getAspectRatio();
    }


    public void setAspectRatio(float aspectRatio) {

        mFeatureAspectRatio.setAspectRatio(aspectRatio);
    }


    public int getDominantMeasurement() {

        return mFeatureAspectRatio.getDominantMeasurement();
    }


    public void setDominantMeasurement(int measurement) {

        mFeatureAspectRatio.setDominantMeasurement(measurement);
    }


    private void init(Context context, AttributeSet attrs, int defStyle) {

        // Nothing to initialize for now
    }
}
