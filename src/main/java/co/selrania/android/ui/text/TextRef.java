package co.selrania.android.ui.text;

import android.content.Context;

/**
 * Take a reference to a string from wherever it is, because the view does not care about it.
 */
public class TextRef {
    enum TextRefType { CharSequence, Resource }

    private CharSequence mCharSequence;
    private Context mContext;
    private int mResource;
    private TextRefType mRefType;

    public TextRef(Context context, int textResource) {
        this.mRefType = TextRefType.Resource;
        this.mContext = context;
        this.mResource = textResource;
    }

    public TextRef(CharSequence text) {
        this.mRefType = TextRefType.CharSequence;
        this.mCharSequence = text;
    }

    /**
     * A resource is resolved with the stored context on every call, not cached at construction. A
     * CharSequence ref returns its value as given, null included.
     */
    public CharSequence get() {
        if (mRefType == TextRefType.CharSequence) {
            return mCharSequence;
        } else if (mRefType == TextRefType.Resource) {
            return mContext.getString(mResource);
        }
        else {
            return null;
        }
    }
}
