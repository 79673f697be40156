/*
 * Looks up the platform's overscroll_edge and overscroll_glow drawable ids once. It then hands out
 * a Resources subclass that tints those two drawables with SRC_IN whenever they are loaded and
 * keeps a reference to each. That lets setEdgeEffectColor retint drawables that are already
 * loaded. A colour of 0 leaves the drawables untinted.
 */
package co.selrania.android.ui.widget;

import android.content.Context;
import android.content.ContextWrapper;
import android.content.res.Resources;
import android.graphics.PorterDuff;
import android.graphics.drawable.Drawable;

/**
 * Context for scrolling views whose overscroll edge effect gets a custom colour: the resources it hands out
 * tint the platform's overscroll glow and edge drawables that the EdgeEffect loads.
 */
public class ContextWrapperEdgeEffect extends ContextWrapper {

    private final int mOverscrollEdgeId;
    private final int mOverscrollGlowId;
    private Resources mResources;
    private Drawable mEdgeDrawable;
    private Drawable mGlowDrawable;
    private int mColor;

    public ContextWrapperEdgeEffect(Context context) {
        super(context);
        Resources system = Resources.getSystem();
        // getIdentifier returns 0 when the platform has no such drawable. An id of 0 later
        // switches off the wrapping in getResources and the matching in getDrawable.
        mOverscrollEdgeId = system.getIdentifier("overscroll_edge", "drawable", "android");
        mOverscrollGlowId = system.getIdentifier("overscroll_glow", "drawable", "android");
    }

    public void setEdgeEffectColor(int color) {
        mColor = color;
        // Only drawables already loaded are retinted here; ones loaded later are tinted as they
        // pass through EdgeEffectResources.getDrawable.
        tint(mEdgeDrawable);
        tint(mGlowDrawable);
    }

    private Drawable tint(Drawable drawable) {
        if (drawable != null && mColor != 0) {
            drawable.setColorFilter(mColor, PorterDuff.Mode.SRC_IN);
        }
        return drawable;
    }

    @Override
    public Resources getResources() {
        // Platforms without the drawables colour the effect otherwise; their resources stay untouched
        if (mOverscrollEdgeId == 0 && mOverscrollGlowId == 0) {
            return super.getResources();
        }
        // The wrapper is built once and returned on every later call.
        if (mResources == null) {
            Resources base = super.getResources();
            mResources = new EdgeEffectResources(base);
        }
        return mResources;
    }

    private class EdgeEffectResources extends Resources {

        EdgeEffectResources(Resources base) {
            super(base.getAssets(), base.getDisplayMetrics(), base.getConfiguration());
        }

        @Override
        public Drawable getDrawable(int id) throws NotFoundException {
            return getDrawable(id, null);
        }

        @Override
        public Drawable getDrawable(int id, Theme theme) throws NotFoundException {
            Drawable drawable = super.getDrawable(id, theme);
            // The id != 0 test keeps a request for resource 0 from matching a platform drawable
            // that was not found and so has id 0.
            if (id != 0 && id == mOverscrollEdgeId) {
                mEdgeDrawable = tint(drawable);
            } else if (id != 0 && id == mOverscrollGlowId) {
                mGlowDrawable = tint(drawable);
            }
            return drawable;
        }
    }
}
