/*
 * Checks how long a receiver registered through setupReceiver keeps getting broadcasts, depending
 * on the lifecycle state of the activity when it was registered. Broadcasts are delivered through
 * the main looper, so the tests idle it before reading what was received.
 */
package co.selrania.android.application.util

import android.content.Intent
import androidx.activity.ComponentActivity
import com.briterio.FestivalScreens
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowLooper

@RunWith(RobolectricTestRunner::class)
class ActivityUtilsTest {

    // the activity starts the app, whose refresh ends within the test
    @After
    fun tearDown() = FestivalScreens.endTest()

    @Test
    fun receiverSetUpWhileResumedListensUntilPaused() {
        val controller = Robolectric.buildActivity(ComponentActivity::class.java).setup()
        val activity = controller.get()
        val received = mutableListOf<String?>()
        activity.setupReceiver("co.selrania.TEST") { received.add(it.getStringExtra("n")) }

        // Broadcast 1 is received while the activity is resumed; broadcast 2, sent after pause, is
        // not. A registration made while resumed therefore lasts until pause.
        activity.sendBroadcast(Intent("co.selrania.TEST").putExtra("n", "1"))
        ShadowLooper.idleMainLooper()
        controller.pause()
        activity.sendBroadcast(Intent("co.selrania.TEST").putExtra("n", "2"))
        ShadowLooper.idleMainLooper()

        assertEquals(listOf("1"), received)
    }

    @Test
    fun receiverSetUpWhileCreatedListensBetweenStartAndStop() {
        val controller = Robolectric.buildActivity(ComponentActivity::class.java).create()
        val activity = controller.get()
        val received = mutableListOf<String?>()
        activity.setupReceiver("co.selrania.TEST") { received.add(it.getStringExtra("n")) }

        // Broadcast 1 is sent before start and is not received. Broadcast 2, sent after pause,
        // still arrives, and broadcast 3, sent after stop, does not. A registration made while
        // created therefore lasts from start to stop.
        activity.sendBroadcast(Intent("co.selrania.TEST").putExtra("n", "1"))
        controller.start().resume().pause()
        activity.sendBroadcast(Intent("co.selrania.TEST").putExtra("n", "2"))
        ShadowLooper.idleMainLooper()
        controller.stop()
        activity.sendBroadcast(Intent("co.selrania.TEST").putExtra("n", "3"))
        ShadowLooper.idleMainLooper()

        assertEquals(listOf("2"), received)
    }
}
