/*
 * Image view that shares the aspect-ratio measurement delegation used by NoveFrameLayout and sets
 * up CheatSheet with its content description. The setup happens only while the view is clickable
 * and the description is non-empty. It is rerun at construction, when the description changes, and
 * when clickability changes, so the order of those two calls does not matter.
 */
package co.selrania.android.ui.widget;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatImageView;

import co.selrania.android.ui.util.CheatSheet;

/**
 * NoveImageView is an instance of {@link androidx.appcompat.widget.AppCompatImageView}.
 */
public class NoveImageView extends AppCompatImageView implements FeatureAspectRatio.AspectRatioView {

    /**
     * The field initializer runs after the superclass constructor returns, so the helper exists
     * before loadFromAttributes is called.
     */
    private final FeatureAspectRatio mFeatureAspectRatio = new FeatureAspectRatio(this);

    public NoveImageView(Context context) {
        this(context, null);
    }


    public NoveImageView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }


    public NoveImageView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        mFeatureAspectRatio.loadFromAttributes(attrs, defStyle);

        CharSequence contentDescription = getContentDescription();
        // Non-clickable views skip the setup.
        if (!TextUtils.isEmpty(contentDescription) && isClickable()) {
            CheatSheet.setup(this, contentDescription);
        }
    }

    @Override
    public void setContentDescription(CharSequence contentDescription) {
        super.setContentDescription(contentDescription);
        if (!TextUtils.isEmpty(contentDescription) && isClickable()) {
            CheatSheet.setup(this, contentDescription);
        }
    }

    @Override
    public void setClickable(boolean clickable) {
        // Rechecking after the clickable state changes covers a description that was set while the
        // view was still not clickable.
        super.setClickable(clickable);

        CharSequence contentDescription = getContentDescription();
        if (!TextUtils.isEmpty(contentDescription) && isClickable()) {
            CheatSheet.setup(this, contentDescription);
        }
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {

        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        // Same order as NoveFrameLayout: the normal measurement runs first, then the aspect-ratio
        // helper gets the specs.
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

}
