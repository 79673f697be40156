/*
 * Button that reads the typeface and html attributes of the NoveTextView styleable when it is
 * constructed. It loads the typeface through TypefaceUtils and sets the html as formatted text.
 * setHtml can also be called later to replace the text.
 */
package co.selrania.android.ui.widget;

import android.content.Context;
import android.content.res.Resources.Theme;
import android.content.res.TypedArray;
import android.text.Html;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatButton;

import co.selrania.android.application.util.TypefaceUtils;
import co.selrania.android.library.ui.R;

/**
 * Button with the typeface and html attributes of {@link NoveTextView}.
 */
public class NoveButton extends AppCompatButton {


    public NoveButton(Context context) {

        super(context);
        construct(context, null, 0);
    }


    public NoveButton(Context context, AttributeSet attrs) {

        super(context, attrs);
        construct(context, attrs, 0);
    }


    public NoveButton(Context context, AttributeSet attrs, int defStyle) {

        super(context, attrs, defStyle);
        construct(context, attrs, defStyle);
    }


    private void construct(Context context, AttributeSet attrs, int defStyle) {

        Theme theme = context.getTheme();
        // defStyle goes in as the defStyleRes argument of obtainStyledAttributes, with 0 as
        // defStyleAttr.
        applyTextAppearance(theme.obtainStyledAttributes(attrs, R.styleable.NoveTextView, 0, defStyle));
    }


    private void applyTextAppearance(TypedArray appearance) {

        try {

            String typefaceName = appearance.getString(R.styleable.NoveTextView_typeface);

            if (typefaceName != null) {

                setTypeface(TypefaceUtils.load(getContext(), typefaceName));
            }

            String html = appearance.getString(R.styleable.NoveTextView_html);

            if (html != null) {

                // This runs after the superclass constructor, so html markup replaces any text set
                // there.
                setHtml(html);
            }

        } finally {

            // The TypedArray is recycled even when loading the typeface throws.
            appearance.recycle();
        }
    }


    /**
     * Enables text to be applied as html.
     *
     * @param html The html markup to apply to the text on this {@link NoveButton}
     */
    public void setHtml(String html) {
        // Html.fromHtml turns the markup into styled text before it is set.
        super.setText(Html.fromHtml(html));
    }
}
