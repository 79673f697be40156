package co.selrania.android.orm.type;

import android.content.Context;

import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;
import java.util.List;
import java.util.Vector;

/**
 * Maps a pixel size, written as a decimal string, to an image URL.
 */
public class ImageSet extends HashMap<String, String>
{
    /**
     * Get the URL of the smallest image that is at least as large as the given size,
     * or the largest one if none is.
     *
     * @param context A context to determine density.
     * @param sizeInDp The density independent size.
     *
     * @return The string URL.
     */
    public String getUrl(Context context, int sizeInDp)
    {
        float scale = context.getResources().getDisplayMetrics().density;
        // Converts dp to px, rounded to the nearest pixel. For example, 48dp at density 1.5 gives
        // 72px.
        int sizeInPx = (int) (sizeInDp * scale + 0.5f);

        return getUrl(sizeInPx);
    }


    /**
     * Get the URL of the smallest image that is at least as large as the given size,
     * or the largest one if none is or the size is not positive.
     *
     * @param sizeInPx The absolute size.
     *
     * @return The string URL.
     */
    public String getUrl(int sizeInPx)
    {
        // None exist.
        if (isEmpty())
        {
            return null;
        }


        List<String> keys = new Vector<String>(keySet());

        // Sorting is numeric, so "100" comes after "50".
        Collections.sort(keys, new Comparator<String>() {
            @Override
            public int compare(String lhs, String rhs) {
                return Integer.parseInt(lhs) - Integer.parseInt(rhs);
            }
        });


        // A size of zero or less skips the search and returns the largest image.
        if (sizeInPx > 0)
        {
            for (String key : keys)
            {
                try
                {
                    if (Integer.parseInt(key, 10) >= sizeInPx)
                    {
                        return get(key);
                    }
                }
                catch (NumberFormatException e) { /* Ignore. */ }
            }
        }

        // Get largest.
        return get(keys.get(keys.size() - 1));
    }
}
