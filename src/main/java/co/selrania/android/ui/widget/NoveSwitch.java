/*
 * Switch that applies a custom typeface named by the typeface attribute of the NoveTextView
 * styleable, loaded through TypefaceUtils, both at construction and whenever a text appearance is
 * set afterwards.
 */
package co.selrania.android.ui.widget;

import android.content.Context;
import android.content.res.Resources;
import android.content.res.TypedArray;
import android.util.AttributeSet;

import androidx.appcompat.widget.SwitchCompat;

import co.selrania.android.application.util.TypefaceUtils;
import co.selrania.android.library.ui.R;

public class NoveSwitch extends SwitchCompat {

    public NoveSwitch(Context context) {
        super(context);
        construct(context, null, 0);
    }

    public NoveSwitch(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        construct(context, attrs, defStyle);
    }

    public NoveSwitch(Context context, AttributeSet attrs) {
        super(context, attrs);
        construct(context, attrs, 0);
    }

    private void construct(Context context, AttributeSet attrs, int defStyle) {
        final Resources.Theme theme = context.getTheme();
        // The one-argument constructor passes null attributes, so only theme and style values can
        // supply a typeface there.
        final TypedArray a = theme.obtainStyledAttributes(attrs, R.styleable.NoveTextView, 0, defStyle);
        applyTextAppearance(a);
    }

    private void applyTextAppearance(TypedArray a) {
        try {
            final String typeface = a.getString(R.styleable.NoveTextView_typeface);

            // A missing attribute reads as null and keeps the current typeface.
            if (typeface != null) {
                setTypeface(TypefaceUtils.load(getContext(), typeface));
            }
        } finally {
            // Recycled in finally, so each obtained array is released even if loading throws; the
            // array must not be used afterwards.
            a.recycle();
        }
    }

    @Override
    public void setTextAppearance(Context context, int textAppearanceResource) {
        // The base appearance goes first, so a typeface from the same style overrides the one it
        // sets.
        super.setTextAppearance(context, textAppearanceResource);

        TypedArray appearance = context.obtainStyledAttributes(textAppearanceResource,
                R.styleable.NoveTextView);
        applyTextAppearance(appearance);
    }

    @Override
    public void setTextAppearance(int resid) {
        super.setTextAppearance(resid);

        TypedArray appearance = getContext().obtainStyledAttributes(resid,
                R.styleable.NoveTextView);
        applyTextAppearance(appearance);
    }
}
