package co.selrania.android.utils;

import java.util.Collection;

public class StringUtils {

    /**
     * Joins the items with the glue, each wrapped in prefix and suffix.
     *
     * @param items  items to join
     * @param glue   put between two items
     * @param prefix put before each item, null for none
     * @param suffix put after each item, null for none
     * @return the joined string, empty when there are no items
     */
    public static String implode(Collection<String> items, String glue, String prefix, String suffix) {
        StringBuilder builder = new StringBuilder();
        boolean first = true;
        for (String item : items) {
            if (!first)
                builder.append(glue);
            first = false;
            if (prefix != null)
                builder.append(prefix);
            builder.append(item);
            if (suffix != null)
                builder.append(suffix);
        }
        return builder.toString();
    }
}
