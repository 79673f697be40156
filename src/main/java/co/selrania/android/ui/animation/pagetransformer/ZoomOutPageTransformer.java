/*
 * Shrinks and fades ViewPager pages as they move away from the centre. Each call first shifts the
 * position by the pager's left padding, taken as a fraction of its content width. It then scales
 * the page between the minimum scale and full size and sets alpha linearly from that scale. Pages
 * more than one page away are held at minimum scale and alpha. The view's parent must be the
 * ViewPager, because its size and padding are read on every call.
 */
package co.selrania.android.ui.animation.pagetransformer;

import android.view.View;

import androidx.viewpager.widget.ViewPager;

import co.selrania.android.serviceprovider.core.ServiceProvider;
import co.selrania.android.serviceprovider.core.logging.LoggingService;

public class ZoomOutPageTransformer implements ViewPager.PageTransformer {
    public static final float DEFAULT_MINSCALE = 0.85f;
    public static final float DEFAULT_MINALPHA = 0.5f;

    private float mMinScale;
    private float mMinAlpha;

    public ZoomOutPageTransformer()
    {
        mMinScale = DEFAULT_MINSCALE;
        mMinAlpha = DEFAULT_MINALPHA;
    }

    public ZoomOutPageTransformer(float minScale, float minAlpha)
    {
        mMinScale = minScale;
        mMinAlpha = minAlpha;
    }

    public void setMinScale(float minScale)
    {
        mMinScale = minScale;
    }

    public void setMinAlpha(float minAlpha)
    {
        mMinAlpha = minAlpha;
    }

    @Override
    public void transformPage(View view, float position) {
        ViewPager viewPager = (ViewPager)view.getParent();

        int pageWidth = viewPager.getWidth() - viewPager.getPaddingLeft() - viewPager.getPaddingRight();
        int pageHeight = viewPager.getHeight() - viewPager.getPaddingTop() - viewPager.getPaddingBottom();
        // With 40 px left padding and a 400 px content width the offset is 0.1, so a page reported
        // at 0.1 is treated as centred.
        float translationOffset = viewPager.getPaddingLeft() / (float)pageWidth;

        // account for *_MarginStart due to *_PageMargin and *_PageMarginDrawable
        float originalPosition = position;
        position -= translationOffset;
        // Every call logs the raw and adjusted positions through the LoggingService.
        LoggingService logger = ServiceProvider.get(LoggingService.class);
        logger.log(this, "Position: " + originalPosition + " => " + position);

        if (position < -1) { // [-Infinity,-1)
            // This page is way off-screen to the left.
            view.setScaleX(mMinScale);
            view.setScaleY(mMinScale);
            view.setAlpha(mMinAlpha);

        } else if (position <= 1) { // [-1,1]
            // Modify the default slide transition to shrink the page as well
            float scaleFactor = Math.max(mMinScale, 1 - Math.abs(position));
            // With the defaults, position 0.1 gives scale max(0.85, 0.9) = 0.9 and alpha 0.5 +
            // (0.05 / 0.15) * 0.5 ≈ 0.667. From |position| 0.15 onward, scale and alpha stay at
            // 0.85 and 0.5.
            float vertMargin = pageHeight * (1 - scaleFactor) / 2;
            float horzMargin = pageWidth * (1 - scaleFactor) / 2;
            // Pulls the shrunken page back toward the centre by its horizontal margin, less a
            // quarter of the vertical margin, with the sign set by the side it is on.
            if (position < 0) {
                view.setTranslationX(horzMargin - vertMargin / 2);
            } else {
                view.setTranslationX(-horzMargin + vertMargin / 2);
            }

            // Scale the page down (between mMinScale and 1)
            view.setScaleX(scaleFactor);
            view.setScaleY(scaleFactor);

            // Fade the page relative to its size.
            view.setAlpha(mMinAlpha +
                    (scaleFactor - mMinScale) / (1 - mMinScale) * (1 - mMinAlpha));

        } else { // (1,+Infinity]
            // This page is way off-screen to the right.
            view.setScaleX(mMinScale);
            view.setScaleY(mMinScale);
            view.setAlpha(mMinAlpha);
        }
    }
}
