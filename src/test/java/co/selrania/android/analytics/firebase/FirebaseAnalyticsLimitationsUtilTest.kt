/*
 * Exercises how FirebaseAnalyticsLimitationsUtil rewrites event names and parameter maps, and when
 * it rejects them with null or drops entries.
 */
package co.selrania.android.analytics.firebase

import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Test

class FirebaseAnalyticsLimitationsUtilTest {

    private val util = FirebaseAnalyticsLimitationsUtil

    @Test
    fun eventNamesAreMadeValidOrRefused() {
        // Spaces and hyphens become underscores, a leading _firebase_ is removed, and 45
        // characters are cut to 40; 123_ and null give null.
        assertEquals("open_artist_detail", util.correctEventName("open artist-detail"))
        assertEquals("screen_view", util.correctEventName("_firebase_screen_view"))
        assertEquals("a".repeat(40), util.correctEventName("a".repeat(45)))
        assertNull(util.correctEventName("123_"))
        assertNull(util.correctEventName(null))
    }

    @Test
    fun parametersAreLimitedInNumberNameAndValue() {
        // 31 entries go in, in insertion order. The first 25 survive with underscores in their
        // names, so ga_value, the last, is dropped. On its own, ga_value is renamed to value and
        // cut to 100 characters.
        val parameters = (1..30).associate { "param $it" to "v$it" } + ("ga_value" to "x".repeat(120))
        val corrected = util.correctParameters(parameters)!!

        assertEquals(25, corrected.size)
        assertEquals("v1", corrected["param_1"])
        assertEquals("v25", corrected["param_25"])
        assertEquals(100, util.correctParameters(mapOf("ga_value" to "x".repeat(120)))!!["value"]!!.length)
        assertEquals(emptyMap<String, String>(), util.correctParameters(mapOf("9" to "dropped")))
    }
}
