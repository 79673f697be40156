/*
 * Loads typefaces from assets by path and keeps the ten most recently used in a shared LRU cache,
 * so repeated requests reuse one Typeface.
 */
package co.selrania.android.application.util;

import android.content.Context;
import android.graphics.Typeface;
import android.util.LruCache;
import android.widget.TextView;

public class TypefaceUtils {
    private final static LruCache<String, Typeface> mTypefaceCache = new LruCache<>(10);
    private final static Object mTypefaceLock = new Object();

    public static Typeface load(Context context, int resourceId) {
        return load(context, context.getString(resourceId));
    }

    public static Typeface load(Context context, String path) {
        Typeface tf;
        // The lock covers both lookup and creation, so concurrent calls for the same path create
        // it only once. A failed load is not cached and returns null, so the next call tries
        // again.
        synchronized (mTypefaceLock) {
            tf = mTypefaceCache.get(path);
            if (tf == null) {
                try {
                    tf = Typeface.createFromAsset(context.getAssets(), path);
                    mTypefaceCache.put(path, tf);
                } catch (Exception e) {
                }
            }
        }
        return tf;
    }

    public static void apply(TextView textView, String path) {
        textView.setTypeface(load(textView.getContext(), path));
    }
}
