package co.selrania.android.ui.text.linkify;

/**
 * Link span of the {@link co.selrania.android.ui.text.SpannableStringBuilder}: opens the url on click.
 */
public class URLSpan extends android.text.style.URLSpan {

    public URLSpan(String url) {
        super(url);
    }
}
