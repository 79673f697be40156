package co.selrania.android.ui.animation.pagetransformer;

import android.view.View;
import android.view.animation.Interpolator;

import androidx.viewpager.widget.ViewPager;

import co.selrania.android.ui.animation.interpolator.ExponentialInterpolator;

public class FadePageTransformer implements ViewPager.PageTransformer {
    private float mMinScale = 0.75f;
    private Interpolator mInterpolator;

    public FadePageTransformer()
    {
        // Exponent 0.5 fades fast at first: at offset 0.25 alpha is already 1 - 0.5 = 0.5.
        mInterpolator = new ExponentialInterpolator(0.5f);
    }

    public void setInterpolator(Interpolator interpolator)
    {
        mInterpolator = interpolator;
    }

    public void setMinScale(float minScale)
    {
        mMinScale = minScale;
    }

    @Override
    public void transformPage(View view, float position) {
        int pageWidth = view.getWidth();

        // Pages on both sides stay pinned over the centre by the translation and only fade and
        // shrink. The left side uses the absolute offset, so both sides fade the same way.
        if (position < -1) { // [-Infinity,-1)
            // This page is way off-screen to the left.
            view.setAlpha(0);

        } else if (position < 0) { // [-1,0[
            // Fade the page out.
            float opaque = 1 - mInterpolator.getInterpolation(Math.abs(position));
            view.setAlpha(opaque);

            // Only an exact 0 hides the view, which with the default interpolator happens at
            // offset 1. The off-screen branches leave visibility alone, so a view set GONE here
            // stays GONE until it comes back into [-1,1].
            if(opaque == 0)
            {
                view.setVisibility(View.GONE);
            }
            else
            {
                view.setVisibility(View.VISIBLE);
            }

            // Counteract the default slide transition
            view.setTranslationX(pageWidth * -position);

            // Scale the page down (between mMinScale and 1)
            float scaleFactor = mMinScale
                    + (1 - mMinScale) * (1 - Math.abs(position));
            view.setScaleX(scaleFactor);
            view.setScaleY(scaleFactor);

        } else if (position <= 1) { // [0,1]
            // Fade the page out.
            float opaque = 1 - mInterpolator.getInterpolation(position);
            view.setAlpha(opaque);

            if(opaque == 0)
            {
                view.setVisibility(View.GONE);
            }
            else
            {
                view.setVisibility(View.VISIBLE);
            }

            // Counteract the default slide transition
            view.setTranslationX(pageWidth * -position);

            // Scale the page down (between mMinScale and 1)
            float scaleFactor = mMinScale
                    + (1 - mMinScale) * (1 - Math.abs(position));
            view.setScaleX(scaleFactor);
            view.setScaleY(scaleFactor);

        } else { // (1,+Infinity]
            // This page is way off-screen to the right.
            view.setAlpha(0);
        }
    }
}
