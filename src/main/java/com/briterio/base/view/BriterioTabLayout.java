/*
 * Tab strip that reads text colors, size, typeface and all-caps from the tab item styles once at
 * construction, then applies them to each tab's text view as tabs are added. Every addTab overload
 * calls the parent first, so the tab's view already sits in the internal strip when it is styled.
 * setupWithViewPager discards the tabs the parent creates and rebuilds them from the adapter's
 * page titles through addTab, so they get the same styling.
 */
package com.briterio.base.view;

import android.content.Context;
import android.graphics.Typeface;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import co.selrania.android.application.util.ScreenUtils;
import co.selrania.android.application.util.TypefaceUtils;

import com.briterio.base.R;
import com.briterio.base.util.StyleUtil;
import com.google.android.material.tabs.TabLayout;

public class BriterioTabLayout extends TabLayout {
    /**
     * Null when the style names no typeface; tab text then keeps its default font.
     */
    private Typeface mTypeface;
    /**
     * Pixel size from the style; a missing value gives -1, and only positive sizes are applied.
     */
    private float mTextSize;
    private boolean mItalic = false, mBold = false, mAllCaps = false;


    /**
     * Text colors of the unselected and selected tab styles; the selected one also colors the
     * indicator.
     */
    private int mActiveColor;
    private int mInactiveColor;

    public BriterioTabLayout(Context context) {
        super(context);
        init();
    }

    public BriterioTabLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public BriterioTabLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    /**
     * Runs from every constructor once the parent is built, so the style values are ready for
     * later tab additions.
     */
    private void init() {
        setTabMode(TabLayout.MODE_SCROLLABLE);
        // Forces left-to-right layout so tabs keep the same order in right-to-left locales.
        setLayoutDirection(LAYOUT_DIRECTION_LTR);
        mInactiveColor = StyleUtil.getColorFromStyle(getContext(), R.style.tabstrip_item, android.R.attr.textColor, -1);
        mActiveColor = StyleUtil.getColorFromStyle(getContext(), R.style.tabstrip_item_selected, android.R.attr.textColor, -1);

        setSelectedTabIndicatorColor(mActiveColor);

        mTextSize = StyleUtil.getDimenFromStyle(getContext(), R.style.tabstrip_item, android.R.attr.textSize, -1);
        setTabTextColors(mInactiveColor, mActiveColor);

        String fontString = StyleUtil.getStringFromStyle(getContext(), R.style.tabstrip_item, android.R.attr.typeface);

        if (TextUtils.isEmpty(fontString)) {
            mTypeface = null;
        } else {
            // Bold is checked first, so a typeface string containing both words sets only the bold
            // flag.
            if(fontString.contains("bold"))
                mBold = true;
            else if(fontString.contains("italic"))
                mItalic = true;

            mTypeface = TypefaceUtils.load(getContext(), fontString);
        }

        mAllCaps = StyleUtil.getBoolFromStyle(getContext(), R.style.tabstrip_item, android.R.attr.textAllCaps, false);

        // The indicator is 4dp, converted to pixels for the screen density.
        setSelectedTabIndicatorHeight((int) ScreenUtils.dp2px(getContext(), 4));
    }

    @Override
    public void addTab(@NonNull Tab tab) {
        super.addTab(tab);
        applyFont(tab);
    }

    @Override
    public void addTab(@NonNull Tab tab, boolean setSelected) {
        super.addTab(tab, setSelected);
        applyFont(tab);
    }

    @Override
    public void addTab(@NonNull Tab tab, int position, boolean setSelected) {
        super.addTab(tab, position, setSelected);
        applyFont(tab);
    }

    @Override
    public void addTab(@NonNull Tab tab, int position) {
        super.addTab(tab, position);
        applyFont(tab);
    }

    /**
     * Treats the first child as the tab strip and takes the tab's view at its position index; each
     * AppCompatTextView inside that view is styled.
     */
    private void applyFont(Tab tab) {
        ViewGroup tabs = (ViewGroup) getChildAt(0);
        ViewGroup tab1 = (ViewGroup) tabs.getChildAt(tab.getPosition());
        int count = tab1.getChildCount();
        for (int tabi = 0; tabi < count; tabi++) {
            View tabvi = tab1.getChildAt(tabi);
            if (tabvi instanceof AppCompatTextView) {
                AppCompatTextView tabChild = (AppCompatTextView) tabvi;
                tabChild.setAllCaps(mAllCaps);
                // Two lines without ellipsis let long titles wrap, centered, inside a fixed 48dp
                // height instead of being cut off.
                tabChild.setLines(2);
                tabChild.setEllipsize(null);
                tabChild.setGravity(Gravity.CENTER);
                tabChild.setTextAlignment(TEXT_ALIGNMENT_GRAVITY);
                tabvi.getLayoutParams().height = (int) ScreenUtils.dp2px(getContext(), 48);

                if (mTypeface != null)
                    tabChild.setTypeface(mTypeface, Typeface.NORMAL);

                // Pixel units are used because the size was read from the style already in pixels.
                if (mTextSize > 0)
                    tabChild.setTextSize(TypedValue.COMPLEX_UNIT_PX, mTextSize);
            }
        }
    }

    @Override
    public void setupWithViewPager(@Nullable ViewPager viewPager) {
        super.setupWithViewPager(viewPager);

        // Removes the tabs the parent built from the adapter so they are recreated through the
        // styling addTab path.
        removeAllTabs();

        ViewGroup tabStrip = (ViewGroup) getChildAt(0);
        PagerAdapter adapter = viewPager != null ? viewPager.getAdapter() : null;
        // With no pager or no adapter the strip stays empty.
        if (adapter == null)
            return;

        for (int i = 0, count = adapter.getCount(); i < count; i++) {
            Tab tab = newTab().setText(adapter.getPageTitle(i));
            addTab(tab);

            // Takes the second child of the i-th tab view as its text view and applies all-caps,
            // typeface and size to it again.
            AppCompatTextView textView = (AppCompatTextView) ((ViewGroup) tabStrip.getChildAt(i)).getChildAt(1);
            textView.setAllCaps(mAllCaps);
            if (mTypeface != null)
                textView.setTypeface(mTypeface, Typeface.NORMAL);

            if (mTextSize > 0)
                textView.setTextSize(TypedValue.COMPLEX_UNIT_PX, mTextSize);
        }
    }
}
