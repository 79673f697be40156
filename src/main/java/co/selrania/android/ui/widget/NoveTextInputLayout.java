/*
 * Text input layout that reads its typeface attribute at construction and applies the named
 * typeface, loaded through TypefaceUtils.
 */
package co.selrania.android.ui.widget;

import android.content.Context;
import android.content.res.Resources;
import android.content.res.TypedArray;
import android.util.AttributeSet;

import co.selrania.android.application.util.TypefaceUtils;
import co.selrania.android.library.ui.R;

import com.google.android.material.textfield.TextInputLayout;

public class NoveTextInputLayout extends TextInputLayout {

    public NoveTextInputLayout(Context context) {
        // This constructor does not call construct, so no custom typeface is applied.
        super(context);
    }

    public NoveTextInputLayout(Context context, AttributeSet attrs) {
        super(context, attrs);

        construct(context, attrs, 0);
    }

    public NoveTextInputLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);

        construct(context, attrs, defStyleAttr);
    }

    private void construct(Context context, AttributeSet attrs, int defStyleAttr) {
        final Resources.Theme theme = context.getTheme();
        final TypedArray a = theme.obtainStyledAttributes(attrs, R.styleable.NoveTextInputLayout, 0, defStyleAttr);

        try {
            // Set typeface
            if (!isInEditMode()) {
                // Typeface loading is skipped in the layout editor preview, where isInEditMode is
                // true.
                final String typeface = a.getString(R.styleable.NoveTextInputLayout_typeface);

                if (typeface != null) {
                    setTypeface(TypefaceUtils.load(context, typeface));
                }
            }
        } finally {
            // Recycled in finally, so the array is released even if loading the typeface throws.
            a.recycle();
        }
    }
}
