/*
 * Text view that adds styling read from XML attributes or text appearances: a custom typeface,
 * underline and all-caps transforms, HTML text, anti-aliasing and an outline stroke around the
 * glyphs. construct reads the custom attributes, then looks up android:textAppearance and copies
 * its line spacing; both setTextAppearance overrides repeat those two steps. Text set through
 * setTextCompat, or through the setText overloads that take a BehaviorOnEmpty, passes through a
 * builder that applies the transforms, while empty input changes visibility instead. onDraw paints
 * a stroke pass in the stroke color and then a normal fill pass, and focus changes animate scale
 * and elevation.
 */
package co.selrania.android.ui.widget;

import android.animation.ArgbEvaluator;
import android.animation.ObjectAnimator;
import android.content.Context;
import android.content.res.Resources;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.PaintFlagsDrawFilter;
import android.graphics.Rect;
import android.text.Html;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextPaint;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.Property;
import android.view.View;
import android.view.animation.DecelerateInterpolator;
import android.view.animation.Interpolator;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.core.view.ViewCompat;

import co.selrania.android.application.util.TypefaceUtils;
import co.selrania.android.library.ui.R;
import co.selrania.android.ui.text.SpannableStringBuilder;

public class NoveTextView extends AppCompatTextView {

    /**
     * What to do with visibility when empty text or HTML is passed; IGNORE leaves it unchanged.
     */
    public enum BehaviorOnEmpty {
        IGNORE, VISIBLE, INVISIBLE, GONE
    }

    public static final int[]   ANDROID_ATTR_TEXT_APPEARANCE = {android.R.attr.textAppearance};
    /**
     * Only line spacing is read from a text appearance; in applyTextAppearance(int), an index into
     * this array maps back to its attribute id.
     */
    static final int []         EXTRA_TEXT_APPEARANCE = {
            android.R.attr.lineSpacingExtra,
            android.R.attr.lineSpacingMultiplier
    };

    /**
     * Values for mStrokeJoin; onDraw draws any other value as miter.
     */
    public static final int JOIN_MITER = 0;
    public static final int JOIN_ROUND = 1;
    public static final int JOIN_BEVEL = 2;

    private Boolean mAllCaps = false;
    private boolean mUnderline = false;

    private boolean mAntiAlias = false;
    /**
     * -1 means no stroke, since onDraw strokes only when the width is above 0.
     */
    private int mStrokeWidth = -1;
    private int mStrokeColor = -1;
    private int mStrokeJoin = JOIN_MITER; // miter = 0, round = 1, bevel = 2

    /**
     * When true and a stroke width is set, onDraw skips the fill pass and draws only the outline.
     */
    private boolean mStrokeOnly = false;

    /**
     * Kept so a new color animation can end the previous one first.
     */
    private ObjectAnimator mColorAnimator;

    public NoveTextView(Context context) {
        super(context);
        construct(context, null, 0);
    }

    public NoveTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
        construct(context, attrs, 0);
    }

    public NoveTextView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        construct(context, attrs, defStyle);
    }

    private void construct(Context context, AttributeSet attrs, int defStyle) {
        final Resources.Theme theme = context.getTheme();
        TypedArray a = theme.obtainStyledAttributes(attrs, R.styleable.NoveTextView, 0, defStyle);
        applyTextAppearance(a);

        // Let's also apply lineSpacingExtra and lineSpacingMultiplier if set
        a = context.obtainStyledAttributes(attrs, ANDROID_ATTR_TEXT_APPEARANCE);

        // Stays -1 when the layout sets no android:textAppearance.
        int ap = -1;

        if (a != null) {
            try {
                ap = a.getResourceId(0, -1);
            } catch (final Exception e) {
                // On a read failure the method returns before any line spacing is applied; the
                // finally block still recycles the array.
                return;
            } finally {
                a.recycle();
            }
        }

        applyTextAppearance(ap);
    }

    private void applyTextAppearance(TypedArray a) {
        try {
            // Set typeface
            if (!isInEditMode()) {
                // Skipped in the layout editor preview, where isInEditMode is true.
                final String typeface = a.getString(R.styleable.NoveTextView_typeface);

                if (typeface != null) {
                    setTypeface(TypefaceUtils.load(getContext(), typeface));
                }
            }

            // Set underline
            mUnderline = a.getBoolean(R.styleable.NoveTextView_underline, false);

            // Set HTML if available
            final String html = a.getString(R.styleable.NoveTextView_html);

            // Set Compatibility textAllCaps
            mAllCaps = a.getBoolean(R.styleable.NoveTextView_textAllCapsCompat, false);

            // Set anti-alias
            mAntiAlias = a.getBoolean(R.styleable.NoveTextView_antiAlias, false);

            // Set strokeColor n stuff..
            mStrokeColor = a.getColor(R.styleable.NoveTextView_strokeColor, mStrokeColor);
            // Stroke attributes default to the current values, so a style that omits them keeps
            // earlier settings. Underline, all-caps and anti-alias default to false and are reset
            // by any style that omits them.
            mStrokeWidth = a.getDimensionPixelSize(R.styleable.NoveTextView_strokeWidth, mStrokeWidth);
            mStrokeOnly = a.getBoolean(R.styleable.NoveTextView_strokeOnly, mStrokeOnly);

            mStrokeJoin = a.getInt(R.styleable.NoveTextView_strokeJoin, mStrokeJoin);

            // Re-sets the current text, for example text given in the layout, through the
            // Spannable path so the transforms apply to it.
            if (mUnderline || mAllCaps) {
                setTextCompat(new SpannableString(getText()));
            }

            // HTML is applied afterwards and replaces that text; setHtml honors all-caps but not
            // underline.
            if (html != null) {
                setHtml(html);
            }

            // Passed through the setters, so the shadow layer and redraw happen as if set in code.
            setStrokeOnly(mStrokeOnly);
            setStrokeColor(mStrokeColor);
            setStrokeWidth(mStrokeWidth);

        } finally {
            a.recycle();
        }
    }

    private void applyTextAppearance(int ap) {
        final TypedArray appearance = getContext().obtainStyledAttributes(ap,
                EXTRA_TEXT_APPEARANCE);
        if (appearance != null) {
            // Only attributes present in the appearance are visited, and each index from getIndex
            // is a position in EXTRA_TEXT_APPEARANCE.
            int n = appearance.getIndexCount();
            int lineSpacingExtra = 0;
            float lineSpacingMultiplier = 1.0f;
            for (int i = 0; i < n; i++) {
                int index = appearance.getIndex(i);
                int attr = EXTRA_TEXT_APPEARANCE[index];
                switch (attr) {
                    case android.R.attr.lineSpacingExtra:
                        // Example: a style with lineSpacingExtra of 4dp on a density-2 screen
                        // gives 8 px here.
                        lineSpacingExtra = appearance.getDimensionPixelSize(index, lineSpacingExtra);
                        break;
                    case android.R.attr.lineSpacingMultiplier:
                        lineSpacingMultiplier = appearance.getFloat(index, lineSpacingMultiplier);
                        break;
                }
            }

            appearance.recycle();

            // Applied only while the view still has default spacing (extra 0, multiplier 1), so
            // spacing set directly on the view wins over the appearance.
            if (getLineSpacingExtra() == 0 && getLineSpacingMultiplier() == 1.0f) {
                setLineSpacing(lineSpacingExtra, lineSpacingMultiplier);
            }
        }
    }

    @Override
    public void setTextAppearance(Context context, int textAppearanceResource) {
        // Applies the base appearance first, then the custom attributes from the same style, then
        // its line spacing.
        super.setTextAppearance(context, textAppearanceResource);

        TypedArray appearance = context.obtainStyledAttributes(textAppearanceResource,
                R.styleable.NoveTextView);
        applyTextAppearance(appearance);

        applyTextAppearance(textAppearanceResource);
    }

    @Override
    public void setTextAppearance(int resid) {
        super.setTextAppearance(resid);

        TypedArray appearance = getContext().obtainStyledAttributes(resid,
                R.styleable.NoveTextView);
        applyTextAppearance(appearance);

        applyTextAppearance(resid);
    }

    /**
     * Parses with flag 0, the legacy HTML mode; with all-caps the whole source, markup included,
     * is upper-cased before parsing.
     */
    public void setHtml(final String html) {
        if (mAllCaps) {
            super.setText(Html.fromHtml(html.toUpperCase(), 0));
        } else {
            super.setText(Html.fromHtml(html, 0));
        }
    }

    public void setHtml(final String html, final BehaviorOnEmpty behavior) {
        // Null, empty or whitespace-only input counts as blank; any other input is set and also
        // makes the view visible.
        if (html != null && html.trim().length() > 0) {
            setHtml(html);
            setVisibility(View.VISIBLE);
        } else {
            handleBehavior(behavior);
        }
    }

    /**
     * A String argument selects this overload, where whitespace-only text counts as empty; the
     * CharSequence overload below rejects only null or zero length.
     */
    public void setText(final String text, final BehaviorOnEmpty behavior) {
        if (text != null && text.trim().length() > 0) {
            setTextInternal(text);
            setVisibility(View.VISIBLE);
        } else {
            handleBehavior(behavior);
        }
    }

    public void setText(final CharSequence text, final BehaviorOnEmpty behavior) {
        if (text != null && !TextUtils.isEmpty(text)) {
            setTextInternal(text);
            setVisibility(View.VISIBLE);
        } else {
            handleBehavior(behavior);
        }
    }

    /**
     * With neither transform on, the text is set unchanged; otherwise it is wrapped in the
     * project's SpannableStringBuilder, upper-cased and/or underlined, then built.
     */
    private void setTextInternal(final CharSequence text) {
        // AllCaps requires a spannable
        if (mAllCaps || mUnderline) {
            final SpannableStringBuilder ssb = new SpannableStringBuilder(getContext(), text);

            if (mAllCaps) {
                ssb.toUpperCase();
            }

            if (mUnderline) {
                ssb.underline();
            }

            setText(ssb.build());
        } else {
            setText(text);
        }
    }

    /**
     * Always goes through the builder, even when neither transform is on.
     */
    private void setTextInternal(final Spannable text) {
        final SpannableStringBuilder ssb = new SpannableStringBuilder(getContext(), text);

        if (mAllCaps) {
            ssb.toUpperCase();
        }

        if (mUnderline) {
            ssb.underline();
        }

        setText(ssb.build());
    }

    /**
     * Goes to the CharSequence path, since String is a CharSequence.
     */
    public void setTextCompat(final String text) {
        setTextInternal(text);
    }

    public void setTextCompat(final Spannable text) {
        setTextInternal(text);
    }

    private void handleBehavior(final BehaviorOnEmpty behavior) {
        // behavior must not be null, because switching on a null enum throws NullPointerException;
        // IGNORE has no case, so visibility stays as it was.
        switch (behavior) {
            case VISIBLE:
                this.setVisibility(View.VISIBLE);
                break;
            case INVISIBLE:
                this.setVisibility(View.INVISIBLE);
                break;
            case GONE:
                this.setVisibility(View.GONE);
                break;
        }
    }

    /**
     * Does not invalidate; dispatchDraw uses the new value on the next draw pass.
     */
    public void setAntiAlias(boolean aa) {
        mAntiAlias = aa;
    }

    public boolean getAntiAlias() {
        return mAntiAlias;
    }

    /**
     * Set the text color with a fade animation
     *
     * @param color
     *            The color
     * @param duration
     *            The animation duration
     */
    public void setTextColor(int color, long duration) {
        setTextColor(color, duration, new DecelerateInterpolator());
    }

    /**
     * Set the text color with a fade animation
     *
     * @param color
     *            The color
     * @param duration
     *            The animation duration
     * @param interpolator
     *            An interpolator to set for the animator
     */
    public void setTextColor(int color, long duration, Interpolator interpolator) {
        // Property adapter that lets ObjectAnimator read the current text color as its start value
        // and write each frame through setTextColor.
        final Property<TextView, Integer> textColor = new Property<TextView, Integer>(
                Integer.TYPE, "textColor") {
            @Override
            public Integer get(TextView object) {
                return object.getCurrentTextColor();
            }

            @Override
            public void set(TextView object, Integer value) {
                object.setTextColor(value);
            }
        };

        // End the current anim
        if (mColorAnimator != null && mColorAnimator.isRunning()) {
            // Ending moves the old animation to its final color, so the new one starts from a
            // settled value instead of competing with it.
            mColorAnimator.end();
        }

        mColorAnimator = ObjectAnimator.ofInt(this, textColor, color);
        mColorAnimator.setDuration(duration);
        // ArgbEvaluator interpolates alpha, red, green and blue separately; interpolating the
        // packed int would pass through unrelated colors.
        mColorAnimator.setEvaluator(new ArgbEvaluator());
        mColorAnimator.setInterpolator(interpolator);
        mColorAnimator.start();
    }

    /**
     * Set stroke only
     *
     * @param strokeOnly
     */
    public void setStrokeOnly(boolean strokeOnly) {
        mStrokeOnly = strokeOnly;
        invalidate();
    }

    /**
     * Set stroke color
     *
     * @param color
     *            The color of the stroke
     */
    public void setStrokeColor(int color) {
        mStrokeColor = color;
        invalidate();
    }

    /**
     * Set stroke width
     *
     * @param width
     *            The width of the stroke
     */
    public void setStrokeWidth(int width) {
        mStrokeWidth = width;

        // A width of 0 or less leaves any earlier shadow layer in place; the shadow uses a radius
        // equal to the width and color 0, which has zero alpha.
        if (width > 0) {
            setShadowLayer(width, 0, 0, 0);
        }

        invalidate();
    }

    /**
     * Set stroke join
     *
     * @param position
     *            Position 0, 1, or 2 for miter, round, or bevel
     */
    public void setStrokeJoin(int position) {
        // Not checked here; onDraw draws values outside 0 to 2 as miter.
        mStrokeJoin = position;
        invalidate();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        try {
            super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        } catch (final IndexOutOfBoundsException e) {
            // If measuring throws IndexOutOfBoundsException, the text is replaced by its plain
            // String form, dropping spans, and measured once more; a second failure propagates.
            this.setText(this.getText().toString());
            super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        }
    }

    @Override
    protected void onFocusChanged(boolean focused, int direction,
                                  Rect previouslyFocusedRect) {
        super.onFocusChanged(focused, direction, previouslyFocusedRect);

        // Scale up and raise the view while focused, unless the text is selectable
        if (!this.isTextSelectable()) {
            if (focused) {
                // Cancels the running animation so two animations do not drive the same
                // properties; ViewCompat.animate starts the new one by itself.
                ViewCompat.animate(this).cancel();
                ViewCompat.animate(this).scaleX(1.2f).scaleY(1.2f).translationZ(20).setDuration(200);
            } else {
                ViewCompat.animate(this).cancel();
                // On focus loss, scale returns to 1 and translationZ to 1, not 0.
                ViewCompat.animate(this).scaleX(1).scaleY(1).translationZ(1).setDuration(200);
            }
        }
    }

    @Override
    protected void dispatchDraw(Canvas canvas) {
        // If set, enable anti alias
        if (mAntiAlias) {
            // Clearing and then setting the same flag forces anti-aliasing on for paints drawn
            // through this canvas from here on.
            canvas.setDrawFilter(new PaintFlagsDrawFilter(Paint.ANTI_ALIAS_FLAG,
                    Paint.ANTI_ALIAS_FLAG));
        }

        super.dispatchDraw(canvas);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        // Draw the stroke first if a stroke width is set
        if (mStrokeWidth > 0) {
            // TextView original vars
            final int curColor = this.getCurrentTextColor();
            // The stroke pass changes the view's own TextPaint, so its style and the text color
            // are saved and restored around it.
            final TextPaint paint = this.getPaint();

            final Paint.Style stylebk = paint.getStyle();

            // Do the stroke
            paint.setStyle(Paint.Style.STROKE);

            switch (mStrokeJoin) {
                case JOIN_MITER:
                    paint.setStrokeJoin(Paint.Join.MITER);
                    break;
                case JOIN_ROUND:
                    paint.setStrokeJoin(Paint.Join.ROUND);
                    break;
                case JOIN_BEVEL:
                    paint.setStrokeJoin(Paint.Join.BEVEL);
                    break;
                default:
                    paint.setStrokeJoin(Paint.Join.MITER);
                    break;
            }

            // Double the width when the fill is drawn over it, so the outer half stays visible
            paint.setStrokeWidth(mStrokeWidth * ((mStrokeOnly) ? 1 : 2));
            // Swaps the text color so the superclass draws the outline in the stroke color.
            // Example: mStrokeWidth 3 strokes 6 px wide, and the fill covers the inner 3 px.
            setTextColor(mStrokeColor);
            super.onDraw(canvas);

            // Revert paint back for filling
            paint.setStyle(stylebk);
            // Style and color are restored; stroke width and join stay set on the paint between
            // draws.
            setTextColor(curColor);
        }

        // Skip the fill draw when only the stroke is wanted
        if (!mStrokeOnly || mStrokeWidth <= 0) {
            // With no stroke width set, the fill is drawn even in stroke-only mode, so the text is
            // still shown.
            super.onDraw(canvas);
        }
    }

}
