/*
 * Base for detail screens: after any content view is set it binds views, shows a back arrow on the
 * action bar, and listens for window insets on the content frame to pad the toolbar under the
 * status bar. Finishing a top-level screen that is not the home activity also brings the home
 * activity forward.
 */
package com.briterio.base.view;

import android.content.Intent;
import android.view.View;
import android.view.WindowInsets;
import android.widget.FrameLayout;

import androidx.annotation.LayoutRes;

import butterknife.ButterKnife;

import com.briterio.base.R;
import com.briterio.base.util.StyleUtil;

/**
 * A {@link android.app.Activity} that is used to represent a single {@link CoreActivity} view
 */
public abstract class CoreDetailActivity extends CoreActivity
{
    /**
     * When true and this is not the home activity, finish also starts the home activity.
     */
    protected boolean mIsTopLevel = true;

    /**
     * Last insets seen by the content listener; the top value is at least the style's status bar
     * padding.
     */
    protected int contentPaddingTop;
    protected int contentPaddingBottom;

    /**
     * Acts only when automatic toolbar padding is on. A fixed toolbar height grows by the change
     * in top padding: height 56 with old padding 0 and new padding 24 becomes 80; wrap_content and
     * match_parent heights are not positive and are left to the padding alone.
     */
    protected void onSetContentPadding(int topPadding, int bottomPadding) {
        if (getMAutomaticallyAddToolbarPadding()) {
            if (getToolbar() != null) {
                if (getToolbar().getLayoutParams().height > 0) {
                    getToolbar().getLayoutParams().height = getToolbar().getLayoutParams().height - getToolbar().getPaddingTop() + topPadding;
                }
                getToolbar().setPadding(getToolbar().getPaddingLeft(), topPadding, getToolbar().getPaddingRight(), getToolbar().getPaddingBottom());
                getToolbar().requestLayout();
            }
        }
    }

    @Override
    public void setContentView(@LayoutRes int layoutResID) {
        super.setContentView(layoutResID);
        postSetContentView();
    }

    @Override
    public void setContentView(View view) {
        super.setContentView(view);
        postSetContentView();
    }

    private void postSetContentView() {
        injectViews();

        if (getToolbar() != null && getSupportActionBar() != null) {
            getSupportActionBar().setDisplayHomeAsUpEnabled(true);
            getSupportActionBar().setHomeButtonEnabled(true);
            getSupportActionBar().setHomeAsUpIndicator(getResources().getDrawable(R.drawable.ico_back_bidirection));
        }

        FrameLayout content = ButterKnife.findById(this, R.id.content);

        if (content != null) {
            content.setOnApplyWindowInsetsListener(new View.OnApplyWindowInsetsListener() {
                @Override
                public WindowInsets onApplyWindowInsets(View v, WindowInsets insets) {
                    contentPaddingBottom = insets.getSystemWindowInsetBottom();

                    // The larger value wins, so the toolbar clears the status bar even when the
                    // inset reports 0.
                    contentPaddingTop = Math.max(StyleUtil.getStatusBarPadding(CoreDetailActivity.this),
                            insets.getSystemWindowInsetTop());

                    onSetContentPadding(contentPaddingTop, contentPaddingBottom);
                    return insets;
                }
            });
        }
    }

    @Override
    public void finish() {
        // CLEAR_TOP with SINGLE_TOP brings an existing home activity forward and removes
        // activities above it instead of creating another instance.
        if (!isHomeActivity(this) && mIsTopLevel) {
            Intent intent = getHomeIntent();
            intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
            intent.addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
            startActivity(intent);
            super.finish();
        }
        else
            super.finish();
    }
}
