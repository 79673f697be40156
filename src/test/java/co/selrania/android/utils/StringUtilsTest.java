/*
 * Checks StringUtils.implode: each item goes between the prefix and suffix, items are joined by
 * the separator, null wrappers add nothing and an empty list gives an empty string.
 */
package co.selrania.android.utils;

import static org.junit.Assert.assertEquals;

import org.junit.Test;

import java.util.Arrays;
import java.util.Collections;

public class StringUtilsTest {

    @Test
    public void implodeWrapsEachItemAndGluesThemTogether() {
        assertEquals("'a', 'b'", StringUtils.implode(Arrays.asList("a", "b"), ", ", "'", "'"));
        assertEquals("x;y", StringUtils.implode(Arrays.asList("x", "y"), ";", null, null));
        assertEquals("", StringUtils.implode(Collections.<String>emptyList(), ";", "'", "'"));
    }
}
