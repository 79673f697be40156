/*
 * Animates a view's layout width and height between two sizes by driving a ValueAnimator and
 * rewriting the view's LayoutParams on each frame. Callers construct it, may set duration,
 * interpolator and listener, then call start.
 */
package com.briterio.intake.util;

import android.animation.TimeInterpolator;
import android.animation.ValueAnimator;
import android.view.View;
import android.view.ViewGroup;

public class ResizeAnimation
{
    private float mToHeight;
    private float mToWidth;
    private float mFromHeight;
    private float mFromWidth;
    private View mView;
    private UpdateListener mUpdateListener;
    private final ValueAnimator mAnimator;

    public interface UpdateListener
    {
        void onAnimationUpdate(int width, int height);
    }


    public ResizeAnimation(View view, float fromWidth, float fromHeight, float toWidth, float toHeight) {
        mToHeight = toHeight;
        mToWidth = toWidth;
        mFromHeight = fromHeight;
        mFromWidth = fromWidth;
        mView = view;

        // Only the animated fraction is read, running from 0 to 1 after the interpolator; 300 ms
        // is the default duration.
        mAnimator = ValueAnimator.ofFloat(1);
        mAnimator.setDuration(300);
        mAnimator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                float factor = animation.getAnimatedFraction();
                // Linear blend: a width going from 100 to 300 at fraction 0.25 gives 100 + 200 ×
                // 0.25 = 150; the int cast truncates, so 150.7 becomes 150.
                float height = mFromHeight + (mToHeight - mFromHeight) * factor;
                float width = mFromWidth + (mToWidth - mFromWidth) * factor;
                ViewGroup.LayoutParams layoutParams = mView.getLayoutParams();
                layoutParams.height = (int) height;
                layoutParams.width = (int) width;
                // Changing the params does not re-measure the view; requestLayout schedules that
                // pass.
                mView.requestLayout();

                if (mUpdateListener!=null) {
                    // The listener receives the truncated int sizes actually applied.
                    mUpdateListener.onAnimationUpdate(layoutParams.width, layoutParams.height);
                }
            }
        });
    }

    public void setDuration(int duration) {
        mAnimator.setDuration(duration);
    }

    public void start() {
        mAnimator.start();
    }

    public void setInterpolator(TimeInterpolator interpolator) {
        mAnimator.setInterpolator(interpolator);
    }

    public void setUpdateListener(UpdateListener updateListener) {
        this.mUpdateListener = updateListener;
    }
}
