/*
 * Animates a FrameLayout's height whenever a new measurement differs from the height recorded at
 * its first measurement. onMeasure keeps that baseline and, on a change, starts a view animation
 * that steps the layout params height from the baseline to the new height, requesting layout each
 * frame. Measurements taken during the run are passed through unchanged. At the end the height
 * returns to wrap content and the baseline is cleared, so the next measure records a new one. If
 * another animation is already running on the view, the resize waits for it to end.
 */
package co.selrania.android.ui.animation.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.animation.AccelerateDecelerateInterpolator;
import android.view.animation.Animation;
import android.view.animation.Transformation;
import android.widget.FrameLayout;

import co.selrania.android.serviceprovider.core.ServiceProvider;
import co.selrania.android.serviceprovider.core.logging.LoggingService;

/**
 * FrameLayout that animates changes of its measured height.
 */
public class AnimationFramelayout extends FrameLayout {
    private static final String TAG = "appstrakt_animation_framelayout";
    private int mLayoutParamsHeight = LayoutParams.WRAP_CONTENT;
    /**
     * Baseline height from the first measurement after construction or after a resize ends; null
     * means the next measure records it.
     */
    private Integer mInitialHeight = null;
    /**
     * Set by the resize's start callback and cleared by its end callback. While it is true,
     * onMeasure does a plain measure and frames update the height.
     */
    private boolean mIsAnimating = false;
    private boolean mEnabled = true;
    /**
     * The animation whose listener this class last set, paired with mLastListener, so a later
     * chain can forward to that listener.
     */
    private Animation mLastAnimation = null;
    private Animation.AnimationListener mLastListener = null;

    public AnimationFramelayout(Context context) {
        super(context);
    }

    public AnimationFramelayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public AnimationFramelayout(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        if (mEnabled) {
            if (!mIsAnimating) {
                if (mInitialHeight == null) {
                    super.onMeasure(widthMeasureSpec, heightMeasureSpec);
                    mInitialHeight = getMeasuredHeight();
                } else {
                    super.onMeasure(widthMeasureSpec, heightMeasureSpec);
                    if (getMeasuredHeight() != mInitialHeight) {
                        if (mIsAnimating) {
                            super.onMeasure(widthMeasureSpec, heightMeasureSpec);
                        } else {
                            int newHeight = getMeasuredHeight();
                            // With no other animation running, this pass reports the baseline
                            // height so the resize begins from the old size; otherwise the new
                            // height stands.
                            if (getAnimation() == null || getAnimation().hasEnded()) {
                                ServiceProvider.get(LoggingService.class).log(TAG,
                                        "Forcing the same size !");
                                setMeasuredDimension(getMeasuredWidth(), mInitialHeight);
                            }
                            int width = getMeasuredWidth();
                            animateSizeChange(width, newHeight, width, mInitialHeight);
                        }
                    } else {
                        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
                    }
                }
            } else {
                super.onMeasure(widthMeasureSpec, heightMeasureSpec);
            }
        } else {
            super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        }
    }

    @Override
    public void requestLayout() {
        super.requestLayout();
    }

    @Override
    public void invalidate() {
        super.invalidate();
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        mLayoutParamsHeight = getLayoutParams().height;
    }

    private void animateSizeChange(int width, final int newHeight, final int oldWidth, final int oldHeight) {
        if (!mIsAnimating) {
            final AnimationFramelayout view = this;
            // The duration below is the old height in dp used as milliseconds: 300 px at density 2
            // gives 150 ms, whatever the size of the change.
            final int diff = newHeight - oldHeight;

            final Animation sizeAnimation = new Animation() {
                @Override
                protected void applyTransformation(float interpolatedTime, Transformation t) {
                    // Frames before the start callback or after the end callback leave the params
                    // untouched.
                    if (mIsAnimating) {
                        // Baseline 200 px and new height 350 px give diff 150, so at interpolated
                        // time 0.5 the params height is 275.
                        getLayoutParams().height = (int) (oldHeight + diff * interpolatedTime);
                        requestLayout();
                    }
                }

                @Override
                public boolean willChangeBounds() {
                    // Tells the framework that the view's bounds change, since each frame resizes
                    // it.
                    return true;
                }
            };

            // 1dp/ms
            sizeAnimation.setDuration((int) (oldHeight / getContext().getResources().getDisplayMetrics().density));
            sizeAnimation.setInterpolator(new AccelerateDecelerateInterpolator());
            final Animation.AnimationListener sizeListener = new Animation.AnimationListener() {

                @Override
                public void onAnimationStart(Animation animation) {
                    // A hardware layer is used while the resize runs and is switched to a software
                    // layer at its end.
                    mIsAnimating = true;
                    view.setLayerType(View.LAYER_TYPE_HARDWARE, null);
                }

                @Override
                public void onAnimationRepeat(Animation animation) {
                }

                @Override
                public void onAnimationEnd(Animation animation) {
                    mIsAnimating = false;
                    // Restores wrap content so the children decide the height again. Clearing
                    // mInitialHeight makes the next measure record a new baseline instead of
                    // animating back.
                    getLayoutParams().height = LayoutParams.WRAP_CONTENT;
                    mInitialHeight = null;
                    view.setLayerType(View.LAYER_TYPE_SOFTWARE, null);
                }
            };
            sizeAnimation.setAnimationListener(sizeListener);

            // When no animation is running the resize starts at once; otherwise it is queued
            // behind the current one.
            if (getAnimation() == null || getAnimation().hasEnded()) {
                mLastAnimation = sizeAnimation;
                mLastListener = sizeListener;
                startAnimation(sizeAnimation);
            } else {
                final Animation current = getAnimation();
                // The current animation's listener is only known if this class attached it; any
                // other listener is replaced without being forwarded.
                final Animation.AnimationListener previous = current == mLastAnimation ? mLastListener : null;
                final Animation.AnimationListener chained = new Animation.AnimationListener() {

                    @Override
                    public void onAnimationStart(Animation animation) {
                        if (previous != null) {
                            previous.onAnimationStart(animation);
                        }
                    }

                    @Override
                    public void onAnimationRepeat(Animation animation) {
                        if (previous != null) {
                            previous.onAnimationRepeat(animation);
                        }
                    }

                    @Override
                    public void onAnimationEnd(Animation animation) {
                        if (previous != null) {
                            previous.onAnimationEnd(animation);
                        }
                        invalidate();
                        mLastAnimation = sizeAnimation;
                        mLastListener = sizeListener;
                        // The queued resize starts only after the previous listener's end callback
                        // has run.
                        startAnimation(sizeAnimation);
                    }
                };
                current.setAnimationListener(chained);
                // Recording the chained listener lets a further chain on the same animation
                // forward to it.
                mLastAnimation = current;
                mLastListener = chained;
            }
        }
    }

    /**
     * Enable or disable the automatic resize animation.
     */
    public void setAutoAnimation(Boolean enable) {
        // Checked at each measure; disabling does not stop a resize already running.
        mEnabled = enable;
    }
}
