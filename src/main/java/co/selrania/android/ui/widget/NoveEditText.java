/*
 * Builds a text field whose typeface, HTML text and validation rules come from the NoveTextView
 * attributes, read at construction and again on every setTextAppearance call. When a clear-text
 * drawable is configured, it sits in the end compound slot while the field holds text. Otherwise
 * that slot shows whatever end drawable the caller last set, which is kept in mEmptyTextDrawable.
 * onTouchEvent records where the finger lifted, and performClick uses that point to decide whether
 * the clear button was hit. validate() runs the required, email and regex checks in that order and
 * stops at the first failure.
 */
package co.selrania.android.ui.widget;

import android.content.Context;
import android.content.res.Resources.Theme;
import android.content.res.TypedArray;
import android.graphics.PointF;
import android.graphics.drawable.Drawable;
import android.text.Html;
import android.util.AttributeSet;
import android.util.Patterns;
import android.view.MotionEvent;

import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.core.content.ContextCompat;

import co.selrania.android.application.util.TypefaceUtils;
import co.selrania.android.library.ui.R;

import java.util.regex.Pattern;

/**
 * NoveEditText is an instance of {@link android.widget.EditText} which can set a typeface on itself.
 * The typeface should be defined as an attribute on the xml markup; if you want NoveEditText to
 * use a typeface, use "app:typeface" on its declaration, providing the name of the font as value.
 *
 */
public class NoveEditText extends AppCompatEditText {

    /**
     * After construction this holds an error string resource id, or -1 when the field is not
     * required; validate() treats -1 as "empty text allowed".
     */
    private Integer mNullableErrorResourceId;
    private boolean mIsEmailField = false;
    private Integer mEmailErrorResourceId;
    private String mValidationRegex = null;
    private Integer mValidationRegexErrorResourceId;
    /**
     * The end drawable shown while the clear button is hidden; the setCompoundDrawables overrides
     * keep it equal to the caller's own drawable.
     */
    private Drawable mEmptyTextDrawable;
    private Drawable mClearButtonDrawable;
    /**
     * Position of the last ACTION_UP; performClick reads it to hit-test the clear button, so it
     * stays null until the first lift.
     */
    private PointF mTapLocation;


    public NoveEditText(Context context) {
        super(context);
        construct(context, null, 0);
    }


    public NoveEditText(Context context, AttributeSet attrs) {

        super(context, attrs);
        construct(context, attrs, 0);
    }


    public NoveEditText(Context context, AttributeSet attrs, int defStyle) {

        super(context, attrs, defStyle);
        construct(context, attrs, defStyle);
    }


    private void construct(Context context, AttributeSet attrs, int defStyle) {

        Theme theme = context.getTheme();
        // applyTextAppearance recycles this array, so it must not be used after that call.
        TypedArray textAppearance = theme.obtainStyledAttributes(attrs, R.styleable.NoveTextView, 0x00, defStyle);

        applyTextAppearance(textAppearance);

        TypedArray a = theme.obtainStyledAttributes(attrs, R.styleable.NoveEditText, 0x00, defStyle);

        try {

            int clearTextResource = a.getResourceId(R.styleable.NoveEditText_clearTextButton, 0x00);

            // An id of 0 means the attribute is absent, so no clear button is configured.
            if (clearTextResource > 0) {

                mClearButtonDrawable = ContextCompat.getDrawable(context, clearTextResource);

                // The button is placed right away; the next onTextChanged swaps it for
                // mEmptyTextDrawable if the text is empty.
                shouldShowClearTextButton(true);

            } else {

                mEmptyTextDrawable = null;
            }

        } finally {

            a.recycle();
        }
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

            // Each value keeps its previous setting when the appearance does not define it, so a
            // later setTextAppearance overrides only the attributes it declares.
            mNullableErrorResourceId = resourceIdOrCurrent(appearance, R.styleable.NoveTextView_nullable_error_resource_id, mNullableErrorResourceId);
            mIsEmailField = appearance.getBoolean(R.styleable.NoveTextView_isEmail, mIsEmailField);
            mEmailErrorResourceId = resourceIdOrCurrent(appearance, R.styleable.NoveTextView_email_error_resource_id, mEmailErrorResourceId);
            // hasValue is checked so that an appearance without a regex leaves any earlier regex
            // in place.
            mValidationRegex = appearance.hasValue(R.styleable.NoveTextView_regex) ? appearance.getString(R.styleable.NoveTextView_regex) : mValidationRegex;
            mValidationRegexErrorResourceId = resourceIdOrCurrent(appearance, R.styleable.NoveTextView_regex_error_resource_id, mValidationRegexErrorResourceId);

        } finally {

            appearance.recycle();
        }
    }


    /**
     * Falls back to the current value, or to -1 when that is null. For example, a missing
     * attribute with current null gives -1, and with current 42 gives 42.
     */
    private static int resourceIdOrCurrent(TypedArray appearance, int index, Integer current) {
        return appearance.getResourceId(index, current != null ? current : -1);
    }


    /**
     * Reads the current relative drawables so only the end slot changes; start, top and bottom are
     * passed back unchanged.
     */
    private void shouldShowClearTextButton(boolean show) {

        Drawable drawable;

        if (!show || mClearButtonDrawable == null) {

            drawable = mEmptyTextDrawable;

        } else {

            drawable = mClearButtonDrawable;
        }

        Drawable[] compoundDrawables = getCompoundDrawablesRelative();
        setCompoundDrawablesRelativeWithIntrinsicBounds(compoundDrawables[0], compoundDrawables[1], drawable, compoundDrawables[3]);
    }

    @Override
    public void setCompoundDrawables(@Nullable Drawable left, @Nullable Drawable top, @Nullable Drawable right, @Nullable Drawable bottom) {

        super.setCompoundDrawables(left, top, right, bottom);

        // The clear button itself is never stored here, so hiding it later restores the caller's
        // drawable instead of the button.
        if (right != mClearButtonDrawable) {

            mEmptyTextDrawable = right;
        }
    }

    @Override
    public void setCompoundDrawablesRelative(@Nullable Drawable start, @Nullable Drawable top, @Nullable Drawable end, @Nullable Drawable bottom) {

        super.setCompoundDrawablesRelative(start, top, end, bottom);

        // TextView's setCompoundDrawablesRelativeWithIntrinsicBounds ends up here, so the swap
        // done in shouldShowClearTextButton also passes through this check.
        if (end != mClearButtonDrawable) {

            mEmptyTextDrawable = end;
        }
    }


    @Override
    public void setTextAppearance(Context context, int resId) {

        super.setTextAppearance(context, resId);
        // The attributes are parsed again after the superclass applies the appearance; the array
        // is recycled inside applyTextAppearance.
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
     * @param html The html markup to apply to the text on this {@link NoveEditText}
     */
    public void setHtml(String html) {
        super.setText(Html.fromHtml(html));
    }


    /**
     * Validates the edit text and returns a boolean indicating whether its content is valid or not.
     *
     * @return Boolean indicating whether the content is valid or not.
     */
    public boolean validate() {

        // Trimming makes whitespace-only input count as empty for every check below.
        String text = getText().toString().trim();

        clearError();

        // are we a null text field?
        boolean isNullable = mNullableErrorResourceId != -1;

        if (isNullable && "".equals(text)) {

            setError(getContext().getString(mNullableErrorResourceId));
            requestFocus();

            return false;

        } else if (mIsEmailField && ("".equals(text) || !Patterns.EMAIL_ADDRESS.matcher(text).matches())) {

            // A failed email check returns false even when no error message is configured, in
            // which case no error is shown and focus is not moved.
            if (mEmailErrorResourceId > 0) {

                setError(getContext().getString(mEmailErrorResourceId));
                requestFocus();
            }

            return false;

        } else if (mValidationRegex != null && !"".equals(mValidationRegex) && !Pattern.compile(mValidationRegex).matcher(text).matches()) {

            if (mValidationRegexErrorResourceId > 0) {

                setError(getContext().getString(mValidationRegexErrorResourceId));
                requestFocus();
            }

            return false;
        }

        return true;
    }


    public void clearError() {
        setError(null);
    }


    public void setClearButtonDrawable(Drawable clearButtonDrawable) {
        mClearButtonDrawable = clearButtonDrawable;
    }


    @Override
    public boolean onTouchEvent(MotionEvent event) {

        if (event != null && event.getAction() == MotionEvent.ACTION_UP) {

            // ACTION_UP is handled before the click is dispatched, so performClick sees the
            // position of the tap that triggered it.
            mTapLocation = new PointF(event.getX(), event.getY());
        }

        return super.onTouchEvent(event);
    }


    @Override
    protected void onTextChanged(CharSequence text, int start, int lengthBefore, int lengthAfter) {

        super.onTextChanged(text, start, lengthBefore, lengthAfter);

        // edit text doesn't care about the custom clear drawable by now so we need to set the
        // appropriate drawable ourselves depending on whether or not there is text in it at the moment
        if (mClearButtonDrawable != null) {

            // For example, typing the first character (length 1) shows the clear button, and
            // deleting the last one (length 0) puts back mEmptyTextDrawable.
            shouldShowClearTextButton(text != null && text.length() > 0);
        }
    }


    @Override
    public boolean performClick() {

        if (mClearButtonDrawable != null) {

            // did we tap on the clear button location?
            Drawable d = getCompoundDrawables()[2];

            // The tap counts as hitting the right compound drawable when x lies past width minus
            // right padding minus the drawable's width. For example, with width 300, padding 16
            // and drawable 24, any x above 260 hits it.
            if (mTapLocation != null && d != null && (getWidth() - getPaddingRight() - d.getIntrinsicWidth()) < mTapLocation.x) {

                // Clearing the text fires onTextChanged, which hides the button again.
                setText(null);

                return true; // we've consumed this click event
            }
        }

        // default behaviour; we didn't consume the click event
        return super.performClick();
    }
}
