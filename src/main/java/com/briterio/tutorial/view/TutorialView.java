/*
 * Shows a swipeable, dismissible strip of title-and-description pages that slides up into view and
 * slides back down when closed. showTutorialIfNecessary checks a per-key preference, refills the
 * inner adapter's page list and posts the show animation held in mAnimationRunnable; hideTutorial
 * runs the downward slide and sets the view GONE at its end. The adapter inflates one card per
 * page and wires its close button to mOnDismissListener, which falls back to hideTutorial. Page
 * selections and closes go to an optional analytics listener, and onMeasure sizes the pager to its
 * tallest page.
 */
package com.briterio.tutorial.view;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.Pair;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AnticipateInterpolator;
import android.view.animation.OvershootInterpolator;
import android.widget.TextView;

import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import butterknife.ButterKnife;

import co.selrania.android.application.util.ScreenUtils;

import com.briterio.base.R;
import com.briterio.base.model.preferences.UserPreferences;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;

public class TutorialView extends ViewPager {

    private TutorialPageAdapter mAdapter = null;
    /**
     * Shared by the close button of every page; the adapter sets it to a hideTutorial(null)
     * handler if it is still null when a page is built.
     */
    private OnClickListener mOnDismissListener;
    /**
     * Run by showTutorial; the default built in init can be replaced through setAnimationRunnable
     * and must not be null when the tutorial is shown.
     */
    private Runnable mAnimationRunnable;
    private TutorialAnalyticsEventListener mAnalyticsTracker;

    public interface TutorialAnalyticsEventListener {
        void onSwipeEvent(int pageIndex);

        void onCloseEvent();
    }

    public TutorialView(final Context context) {
        super(context);
        init();
    }

    public TutorialView (final Context context, final AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    private void init () {
        // Stays visible in the layout editor so it can be previewed; at runtime it starts GONE and
        // takes no space until shown.
        if (isInEditMode())
            setVisibility(View.VISIBLE);
        else
            setVisibility(View.GONE);

        mAdapter = new TutorialPageAdapter();
        setAdapter(mAdapter);

        // 8dp side padding with clipToPadding false lets pages be drawn into the padding area
        // instead of being cut at its edge.
        setPadding(
                (int) ScreenUtils.dp2px(getContext(), 8),
                0,
                (int) ScreenUtils.dp2px(getContext(), 8),
                0
        );
        setClipToPadding(false);

        mAnimationRunnable = new Runnable() {
            @Override
            public void run() {
                // Moves the view down by its measured height plus bottom padding so it starts
                // below its slot; it is made visible 200 ms later and then animated back up with
                // an overshoot.
                setTranslationY(getMeasuredHeight() + getPaddingBottom());

                postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        setVisibility(VISIBLE);
                        // Drop any listener left behind by hideTutorial
                        animate()
                                .translationY(getPaddingLeft())
                                .setInterpolator(new OvershootInterpolator())
                                .setListener(null);
                    }
                }, 200);
            }
        };
        initTracking();
    }

    private void initTracking() {
        addOnPageChangeListener(new OnPageChangeListener() {
            @Override
            public void onPageScrolled(final int position, final float positionOffset, final int positionOffsetPixels) {

            }

            // Only settled page changes are reported; scroll progress and scroll state callbacks
            // are ignored.
            @Override
            public void onPageSelected(final int position) {
                if (mAnalyticsTracker != null)
                    mAnalyticsTracker.onSwipeEvent(position);
            }

            @Override
            public void onPageScrollStateChanged(final int state) {

            }
        });
    }

    @Override
    protected void onMeasure(final int widthMeasureSpec, final int heightMeasureSpec) {
        // Each child is measured with an unspecified height to get its natural height, and the
        // pager is then fixed at the largest, e.g. pages of 180 and 240 px make it 240 px tall.
        // Only instantiated pages are children, and with none the height is 0.
        int maxHeight = 0;

        for (int i = 0; i < getChildCount(); i++) {
            View view = getChildAt(i);
            view.measure(widthMeasureSpec, MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED));

            final int viewHeight = view.getMeasuredHeight();
            if (viewHeight > maxHeight)
                maxHeight = viewHeight;
        }

        final int measureSpecHeight = MeasureSpec.makeMeasureSpec(maxHeight, MeasureSpec.EXACTLY);
        super.onMeasure(widthMeasureSpec, measureSpecHeight);
    }

    /**
     * Remove all tutorial pages
     */
    public void clearPages() {
        mAdapter.clearPages();
    }

    /**
     * Add a tutorial page
     *
     * @param scrollToPage Switch to the new page
     */
    public void addPage(int titleId, int descriptionId, boolean scrollToPage, boolean notify) {
        final String title = getContext().getResources().getString(titleId);
        final String description = getContext().getResources().getString(descriptionId);

        addPage(title, description, scrollToPage, notify);
    }

    /**
     * Add a tutorial page
     *
     * @param scrollToPage Switch to the new page
     */
    public void addPage(CharSequence title, CharSequence description, boolean scrollToPage, boolean notify) {
        // A page whose title and description are both empty or null is dropped and nothing else
        // happens.
        if (TextUtils.isEmpty(title) && TextUtils.isEmpty(description)) {
            return;
        }

        mAdapter.addPage(title, description);

        // Scrolling needs the adapter change published first, so scrollToPage also forces the
        // notification; otherwise callers can batch several adds and notify once.
        if (notify || scrollToPage)
            mAdapter.notifyDataSetChanged();

        // Pages are appended to the list, so the new one sits at count minus one.
        if (scrollToPage)
            setCurrentItem(mAdapter.getCount() - 1, true);
    }

    /**
     * Add a tutorial page
     */
    public void addPage(int titleId, int descriptionId, boolean notify) {
        final String title = getContext().getResources().getString(titleId);
        final String description = getContext().getResources().getString(descriptionId);

        addPage(title, description, false, notify);
    }

    /**
     * Add a tutorial page
     */
    public void addPage(CharSequence title, CharSequence description, boolean notify) {
        addPage(title, description, false, notify);
    }

    public void hideTutorial(final AnimatorListenerAdapter listener) {
        if (mAnalyticsTracker != null)
            mAnalyticsTracker.onCloseEvent();

        // Slides down by the same distance the show animation starts from, anticipating first; the
        // view becomes GONE only when the slide ends, and then the caller's listener, if any, is
        // told the animation ended.
        animate()
                .translationY(getMeasuredHeight() + getPaddingBottom())
                .setInterpolator(new AnticipateInterpolator())
                .setListener(new AnimatorListenerAdapter() {
                    @Override
                    public void onAnimationEnd(Animator animation) {
                        super.onAnimationEnd(animation);

                        setVisibility(GONE);

                        if (listener != null)
                            listener.onAnimationEnd(animation);
                    }
                });
    }

    @SafeVarargs
    public final void showTutorialIfNecessary(final String key, final Pair<CharSequence, CharSequence>... pages) {
        // When already visible, the current pages are hidden first and this method is re-entered
        // from the animation end, where the view is GONE and the else branch runs.
        if (getVisibility() == VISIBLE) {
            // Tutorial view is already open
            // Hide the tutorial and start over to show new pages.

            hideTutorial(new AnimatorListenerAdapter() {
                @Override
                public void onAnimationEnd(Animator animation) {
                    super.onAnimationEnd(animation);

                    showTutorialIfNecessary(key, pages);
                }
            });
        } else {
            if (UserPreferences.shouldShowTutorial(getContext(), key)) {
                // INVISIBLE, unlike GONE, keeps the view in layout so it gets measured before the
                // show animation reads its height.
                setVisibility(View.INVISIBLE);
                clearPages();
                UserPreferences.setTutorialShown(getContext(), key, true);

                if (pages != null && pages.length > 0) {

                    Arrays.asList(pages);

                    // Reverse the pages for right-to-left layouts
                    if (getResources().getConfiguration().getLayoutDirection() == View.LAYOUT_DIRECTION_RTL) {
                        // Arrays.asList is backed by the varargs array, so this reverses pages in
                        // place, including the caller's array when one was passed; e.g. A, B, C
                        // become C, B, A.
                        Collections.reverse(Arrays.asList(pages));
                    }


                    for (Pair<CharSequence, CharSequence> page : pages) {
                        // The three-argument addPage never scrolls and, with notify false, does
                        // not notify, so the single notification below covers the whole batch.
                        addPage(page.first, page.second, false);
                    }
                    mAdapter.notifyDataSetChanged();
                }

                // Reattaching the adapter makes the pager rebuild its pages from the refilled
                // list.
                setAdapter(mAdapter);

                showTutorial();

                if (getResources().getConfiguration().getLayoutDirection() == View.LAYOUT_DIRECTION_RTL) {
                    // With pages reversed the last index holds the original first page, e.g. A at
                    // index 2, so right-to-left users start on it.
                    setCurrentItem(mAdapter.getCount() - 1);
                }

            } else {
                setVisibility(GONE);
            }
        }
    }

    private void showTutorial() {
        // Posting defers the animation to a later pass of the message loop instead of running it
        // inside this call.
        post(new Runnable() {
            @Override
            public void run() {
                mAnimationRunnable.run();
            }
        });
    }

    //region Setters

    public void setOnDismissListener(OnClickListener onDismissListener) {
        mOnDismissListener = onDismissListener;
    }

    public void setAnimationRunnable(Runnable animationRunnable) {
        mAnimationRunnable = animationRunnable;
    }

    public void setAnalyticsTracker(final TutorialAnalyticsEventListener analyticsTracker) {
        this.mAnalyticsTracker = analyticsTracker;
    }

    //endregion

    //region Private classes

    class TutorialPageAdapter extends PagerAdapter {

        /**
         * Each entry is a title and description pair; positions in this list are the pager
         * positions.
         */
        ArrayList<Pair<CharSequence, CharSequence>> data = new ArrayList<Pair<CharSequence, CharSequence>>();

        @Override
        public boolean isViewFromObject(View view, Object obj) {
            return view == obj;
        }

        @Override
        public int getCount() {
            return data.size();
        }

        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {
            container.removeView((View) object);
        }

        @Override
        public Object instantiateItem(ViewGroup container, int position) {
            final Pair<CharSequence, CharSequence> pageInfo = data.get(position);
            View page;

            final LayoutInflater inflater = LayoutInflater.from(TutorialView.this.getContext());

            // Inflated with attach false and then added to the container by hand below, and that
            // same view is returned as the page key.
            page = inflater.inflate(R.layout.base_view_tutorial_cell, container, false);

            final TextView title = ButterKnife.findById(page, R.id.tutorial_title);
            final TextView description = ButterKnife.findById(page, R.id.tutorial_description);
            final IndicatorView pageIndicator = ButterKnife.findById(page, R.id.tutorial_page_indicator);
            final View closeBtn = ButterKnife.findById(page, R.id.tutorial_close);

            if (mOnDismissListener == null) {
                mOnDismissListener = new OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        hideTutorial(null);
                    }
                };
            }

            closeBtn.setOnClickListener(mOnDismissListener);

            // The indicator gets the total count and this page's position, so it reflects the list
            // size at the time this page was built.
            pageIndicator.init(getCount(), position);
            title.setText(pageInfo.first);
            description.setText(pageInfo.second);

            container.addView(page);
            return page;
        }

        public void addPage(CharSequence title, CharSequence description) {
            data.add(new Pair<CharSequence, CharSequence>(title, description));
        }

        public void clearPages() {
            data.clear();
            notifyDataSetChanged();
        }
    }

    //endregion
}
