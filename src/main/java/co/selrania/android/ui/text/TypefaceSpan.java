/*
 * Measures and draws spanned text in a given Typeface by setting it on the TextPaint in both
 * passes, so layout widths match what is drawn. The static apply helpers wrap a whole string in
 * one such span. The string can be passed directly or as a resource, and the typeface loads
 * through TypefaceUtils when a file name is given.
 */
package co.selrania.android.ui.text;

import android.content.Context;
import android.graphics.Paint;
import android.graphics.Typeface;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextPaint;
import android.text.style.MetricAffectingSpan;

import co.selrania.android.application.util.TypefaceUtils;

public class TypefaceSpan extends MetricAffectingSpan {
    /** Typeface to apply to the text. */
    private Typeface mTypeface;

    /**
     *
     * @param typeface The type face to use.
     */
    public TypefaceSpan(Typeface typeface) {
        mTypeface = typeface;
    }

    public TypefaceSpan(Context context, String typefaceName)
    {
        // Loads the typeface by name through TypefaceUtils, then stores it through the main
        // constructor.
        this(TypefaceUtils.load(context, typefaceName));
    }

    @Override
    public void updateMeasureState(TextPaint p) {
        p.setTypeface(mTypeface);
        // Subpixel positioning is added to the paint's existing flags rather than replacing them.
        p.setFlags(p.getFlags() | Paint.SUBPIXEL_TEXT_FLAG);
    }

    @Override
    public void updateDrawState(TextPaint tp) {
        tp.setTypeface(mTypeface);
        tp.setFlags(tp.getFlags() | Paint.SUBPIXEL_TEXT_FLAG);
    }

    /************ APPLY *************/
    public static SpannableString apply(Typeface typeface, String string)
    {
        TypefaceSpan typefaceSpan = new TypefaceSpan(typeface);
        SpannableString subject = new SpannableString(string);
        // The span covers the whole string, with an inclusive end so text inserted right after it
        // takes the typeface too.
        subject.setSpan(typefaceSpan, 0, string.length(), Spanned.SPAN_EXCLUSIVE_INCLUSIVE);
        return subject;
    }

    public static SpannableString apply(Context context, Typeface typeface, int stringResource)
    {
        return apply(typeface, context.getString(stringResource));
    }

    public static SpannableString apply(Context context, String typefaceFileName, String string)
    {
        return apply(TypefaceUtils.load(context, typefaceFileName), string);
    }

    public static SpannableString apply(Context context, String typefaceFileName, int stringResource) {
        return apply(TypefaceUtils.load(context, typefaceFileName), context.getString(stringResource));
    }
}
