/*
 * Checks the startActivityForResult extension that takes a KClass, a request code and an
 * intent-building block: Robolectric's shadow records the started intent, and its target class,
 * extra and request code are compared.
 */
package co.selrania.android.navigation.kotlin

import android.app.Activity
import com.briterio.FestivalScreens
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class StartUtilsTest {

    /**
     * Never really launched; only its class name is compared with the recorded intent's component.
     */
    class DetailActivity : Activity()

    // the activity starts the app, whose refresh ends within the test
    @After
    fun tearDown() = FestivalScreens.endTest()

    @Test
    fun startActivityPassesTheParamsInTheIntent() {
        val activity = Robolectric.buildActivity(Activity::class.java).setup().get()

        /**
         * Inside the block, intent is the intent being built, so the extra set here is expected on
         * the started intent.
         */
        activity.startActivityForResult(DetailActivity::class, requestCode = 7) {
            intent.putExtra("artistId", 42L)
        }

        val started = shadowOf(activity).nextStartedActivityForResult
        assertEquals(DetailActivity::class.java.name, started.intent.component!!.className)
        assertEquals(42L, started.intent.getLongExtra("artistId", 0))
        assertEquals(7, started.requestCode)
    }
}
