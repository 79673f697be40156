/*
 * Radio button that takes its typeface and initial HTML text from the NoveTextView attributes at
 * construction and on each setTextAppearance call. It can also be made non-checkable by clicks. In
 * that case performClick raises a flag for the duration of the click, and toggle() ignores calls
 * while the flag is set.
 */
package co.selrania.android.ui.widget;

import android.content.Context;
import android.content.res.Resources.Theme;
import android.content.res.TypedArray;
import android.text.Html;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatRadioButton;

import co.selrania.android.application.util.TypefaceUtils;
import co.selrania.android.library.ui.R;

public class NoveRadioButton extends AppCompatRadioButton {

    /**
     * When false, taps still reach click listeners but leave the checked state unchanged.
     */
    private boolean mCheckableOnClick = true;
    /**
     * True only while performClick is running with mCheckableOnClick false.
     */
    private boolean mBlockToggle = false;


    public NoveRadioButton(Context context) {

        super(context);
        construct(context, null, 0);
    }


    public NoveRadioButton(Context context, AttributeSet attrs, int defStyle) {

        super(context, attrs, defStyle);
        construct(context, attrs, defStyle);
    }


    public NoveRadioButton(Context context, AttributeSet attrs) {

        super(context, attrs);
        construct(context, attrs, 0);
    }


    private void construct(Context context, AttributeSet attrs, int defStyle) {

        Theme theme = context.getTheme();
        // The array is recycled inside applyTextAppearance.
        TypedArray textAppearance = theme.obtainStyledAttributes(attrs, R.styleable.NoveTextView, 0, defStyle);

        applyTextAppearance(textAppearance);
    }


    private void applyTextAppearance(TypedArray appearance) {

        try {

            String typefaceName = appearance.getString(R.styleable.NoveTextView_typeface);

            if (typefaceName != null) {

                setTypeface(TypefaceUtils.load(getContext(), typefaceName));
            }

            String html = appearance.getString(R.styleable.NoveTextView_html);

            if (html != null) {

                setHtml(html);
            }

        } finally {

            // The array is recycled even if loading the typeface or parsing the HTML throws.
            appearance.recycle();
        }
    }


    @Override
    public void setTextAppearance(Context context, int resId) {

        super.setTextAppearance(context, resId);
        // The custom attributes are parsed again from the same style after the superclass applies
        // it.
        applyTextAppearance(context.obtainStyledAttributes(resId, R.styleable.NoveTextView));
    }


    @Override
    public void setTextAppearance(int resId) {

        super.setTextAppearance(resId);
        applyTextAppearance(getContext().obtainStyledAttributes(resId, R.styleable.NoveTextView));
    }


    /**
     * Enables text to be applied as html.
     *
     * @param html The html markup to apply to the text on this {@link NoveRadioButton}
     */
    public void setHtml(String html) {
        super.setText(Html.fromHtml(html));
    }


    public void setCheckableOnClick(boolean checkableOnClick) {
        mCheckableOnClick = checkableOnClick;
    }


    @Override
    public boolean performClick() {

        // CompoundButton.performClick calls toggle(), so the flag must be set before the
        // superclass runs.
        mBlockToggle = !mCheckableOnClick;

        boolean result = super.performClick();

        // Resetting the flag keeps toggle() and setChecked working when called from code outside a
        // click.
        mBlockToggle = false;

        return result;
    }


    @Override
    public void toggle() {
        // While the flag is set the call is dropped, so the checked state stays as it was.
        if (!mBlockToggle) super.toggle();
    }
}
