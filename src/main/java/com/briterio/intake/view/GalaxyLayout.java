/*
 * Moves child views along circular orbits around the layout's center as one rotating animator
 * advances, and can also pulse their scale with a second animator. Orbiting views live in an inner
 * frame, and each carries a tag holding its orbit radius, start offset and speed factor. The tag
 * is set when the view is added and set again by start(). onDegreesUpdated reads these tags and
 * the current pulse scale to place each view. pause, resume and cancel act on the rotation, and on
 * the pulse only while pulsing is enabled.
 */
package com.briterio.intake.view;

import android.animation.ValueAnimator;
import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.LinearInterpolator;
import android.widget.FrameLayout;

import co.selrania.android.application.util.ScreenUtils;

import com.briterio.base.R;

import java.util.Random;

public class GalaxyLayout extends FrameLayout {

    /**
     * Holds the latest pulse value, between 0.8 and 1.0, which multiplies every orbit radius; it
     * starts at 1.0 and keeps its last value after the pulse stops.
     */
    private float mCurrentScale = 1.0f;

    /**
     * This is the smallest orbit radius in pixels (20dp), added to each radius from
     * calculatePadding.
     */
    private float mMinPadding;
    private ValueAnimator mScaleAnimator;
    private ValueAnimator mRotatingAnimator;
    private View mBackground;
    private boolean mShouldPulse;

    private FrameLayout mChildLayout;

    public GalaxyLayout(Context context) {
        super(context);
        init(context, null);
    }

    public GalaxyLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context, attrs);
    }

    public GalaxyLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context, attrs);
    }

    public GalaxyLayout(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        init(context, attrs);
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        // Only the background is scaled by the pulse; the rotation never moves it.
        mBackground = findViewById(R.id.rotatinglayout_background);
        if (mBackground != null) {
            //make sure the background is always in back
            removeView(mBackground);
            addView(mBackground, 0);
        }
    }

    private void init(Context context, AttributeSet attrs) {
        mMinPadding = ScreenUtils.dp2px(getContext(), 20f);

        // The inner frame is added before any inflated children, so XML children become its
        // siblings and do not orbit; only views in this frame do.
        mChildLayout = new FrameLayout(context);
        mChildLayout.setLayoutParams(new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        addView(mChildLayout);

        // The pulse runs from 0.8 to 1.0 over 1.5 s and back, endlessly.
        mScaleAnimator = ValueAnimator.ofFloat(0.8f, 1.0f);

        mScaleAnimator.setDuration(1500L);
        mScaleAnimator.setRepeatMode(ValueAnimator.REVERSE);
        mScaleAnimator.setRepeatCount(ValueAnimator.INFINITE);
        mScaleAnimator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                mCurrentScale = (float) animation.getAnimatedValue();

                for (int i = 0; i < mChildLayout.getChildCount(); i++) {
                    View child = mChildLayout.getChildAt(i);
                    child.setScaleX((float) animation.getAnimatedValue());
                    child.setScaleY((float) animation.getAnimatedValue());
                }

                if (mBackground != null) {
                    mBackground.setScaleX((float) animation.getAnimatedValue());
                    mBackground.setScaleY((float) animation.getAnimatedValue());
                }
            }
        });


        // One 0-to-360 sweep takes 1,440,000 ms at constant speed; the INFINITE repeat count set
        // after the count of 1 is the one that applies.
        mRotatingAnimator = ValueAnimator.ofFloat(0f, 360f);
        mRotatingAnimator.setDuration(1440000L);
        mRotatingAnimator.setRepeatCount(1);
        mRotatingAnimator.setRepeatCount(ValueAnimator.INFINITE);
        mRotatingAnimator.setInterpolator(new LinearInterpolator());
        mRotatingAnimator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                onDegreesUpdated((float) animation.getAnimatedValue());
            }
        });
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        // Stops both animators so they no longer update views once the layout leaves the window.
        if (mRotatingAnimator.isStarted())
            mRotatingAnimator.cancel();
        if (mScaleAnimator.isStarted())
            mScaleAnimator.cancel();
    }

    private void onDegreesUpdated(float newValue) {
        for (int i = 0; i < mChildLayout.getChildCount(); i++) {

            View child = mChildLayout.getChildAt(i);

            AsteroidInfo info = (AsteroidInfo) child.getTag();
            // The angle is passed to cos and sin as radians. For example, value 90, offset 30 and
            // fraction 1.0 give 120 radians.
            double angle = (newValue + info.offset) * info.fraction;

            double x = Math.cos(angle);
            double y = Math.sin(angle);

            // This centers the child, then shifts it by radius times scale along the angle. For
            // example, width 1000, no padding, child width 100, radius 200, scale 1 and angle 0
            // give x = 500 - 50 + 200 = 650.
            double yMargin = ((getMeasuredHeight() - getPaddingTop()) / 2f) - (child.getMeasuredHeight() / 2) + (info.radius * y * mCurrentScale);
            double xMargin = ((getMeasuredWidth() - getPaddingLeft()) / 2f) - (child.getMeasuredWidth() / 2) + (info.radius * x * mCurrentScale);

            child.setY((float) yMargin);
            child.setX((float) xMargin);
        }
    }

    public void start() {
        Random random = new Random();
        for (int i = 0; i < mChildLayout.getChildCount(); i++) {
            View child = mChildLayout.getChildAt(i);

            AsteroidInfo info = new AsteroidInfo();
            // The radius grows with index. For example, widths 40 and 60 with a base radius of
            // 50px give radii 90 and 150.
            info.radius = calculatePadding(child, i);
            info.offset = random.nextInt(360);
            info.fraction = 0.5f + random.nextFloat(); //result will be between 0.5 & 1.5.

            child.setTag(info);
        }

        // Rotation must be running for setPulsing(true) to start the pulse later.
        if (mShouldPulse)
            mScaleAnimator.start();
        mRotatingAnimator.start();
    }


    public void setPulsing(boolean shouldPulse) {
        mShouldPulse = shouldPulse;
        // Cancelling leaves mCurrentScale and child scales at their last pulse value.
        if (!shouldPulse)
            mScaleAnimator.cancel();
        else if (mRotatingAnimator.isStarted())
            mScaleAnimator.start();
    }

    public void pause() {
        if (mShouldPulse)
            mScaleAnimator.pause();
        mRotatingAnimator.pause();
    }

    public void resume() {
        if (mShouldPulse)
            mScaleAnimator.resume();
        mRotatingAnimator.resume();
    }

    public void cancel() {
        if (mShouldPulse)
            mScaleAnimator.cancel();
        mRotatingAnimator.cancel();
    }

    public void addAsteroid(View asteroid) {
       addChildView(asteroid);
    }

    public void addChildView(View view) {
        if (mChildLayout != null) {
            Random random = new Random();
            AsteroidInfo info = new AsteroidInfo();
            // Because of count + 1, the loop sums every existing child's width. For example,
            // widths 40 and 60 plus a new 30-wide view give 20dp + 130.
            info.radius = calculatePadding(view, mChildLayout.getChildCount() + 1);
            info.offset = random.nextInt(360);
            info.fraction = 0.5f + random.nextFloat(); //result will be between 0.5 & 1.5.

            view.setTag(info);
            mChildLayout.addView(view);
        }
    }

    private float calculatePadding(View view, int asteroidIndex) {
        // An unmeasured view is measured unconstrained, so its natural width is used.
        if (view.getMeasuredWidth() == 0)
            view.measure(MeasureSpec.UNSPECIFIED, MeasureSpec.UNSPECIFIED);

        int padding = view.getMeasuredWidth();

        // This sums the widths of at most asteroidIndex earlier children, never more than exist.
        for (int i = 0; i < mChildLayout.getChildCount() && i < asteroidIndex; i++) {
            padding += mChildLayout.getChildAt(i).getMeasuredWidth();
        }
        return mMinPadding + padding;
    }

    public void removeAllChildViews() {
        if (mChildLayout != null)
            mChildLayout.removeAllViews();
    }

    public void removeAllAsteroids() {
        removeAllChildViews();
    }

    /**
     * Views added directly here get no tag until start() runs.
     */
    public FrameLayout getChildContainer() {
        return mChildLayout;
    }

    /**
     * These are per-child orbit data: offset in degrees (0–359), radius in pixels, and a speed
     * factor in [0.5, 1.5).
     */
    private class AsteroidInfo {
        public int offset;
        public float radius;
        public float fraction;
    }

}
