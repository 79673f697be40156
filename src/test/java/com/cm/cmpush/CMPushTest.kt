/*
 * Runs the CMPush library against a PushApiServer that accepts only the key "app-key". setUp
 * points the library at the server through the app's manifest metadata, installs a WorkManager
 * that runs work on the calling thread, and clears CMPush's static applicationKey so each test
 * starts uninitialised. Tests call initialize, register a token, then feed messages through
 * pushReceived or the poll worker. They check the notifications held by Robolectric's
 * NotificationManager shadow and the installations and reports the server recorded. Results come
 * back through callbacks on the main looper, so the helpers spin awaitMain until a callback has
 * fired.
 */
package com.cm.cmpush

import android.app.Notification
import android.app.NotificationManager
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.os.Looper
import androidx.work.Configuration
import androidx.work.WorkManager
import androidx.work.impl.WorkManagerImpl
import androidx.work.impl.utils.taskexecutor.WorkManagerTaskExecutor
import com.cm.cmpush.objects.CMPushError
import com.cm.cmpush.receiver.NotificationDismissedReceiver
import com.cm.cmpush.server.PushApiServer
import com.cm.cmpush.worker.PushSyncWorker
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import java.time.Duration

/** The push library against the stand-in of CM's push API, as CoreApp drives it. */
@RunWith(RobolectricTestRunner::class)
class CMPushTest {
    private val context: Context = RuntimeEnvironment.getApplication()
    private val server = PushApiServer(setOf("app-key"), pollInterval = 1, pollDays = 7)
    /**
     * This getter reads the shadow again on every access, so it always reflects the current
     * notifications.
     */
    private val notifications: List<Notification>
        get() = shadowOf(context.getSystemService(NotificationManager::class.java)).allNotifications

    @Before
    fun setUp() {
        // The server URL is put into the application's metadata under the key the library reads as
        // its API URL.
        shadowOf(context.packageManager).getInternalMutablePackageInfo(context.packageName).applicationInfo!!.metaData =
            Bundle().apply { putString("com.cm.cmpush.API_URL", server.url) }
        // Runnable::run as both executors makes enqueued work run synchronously on whichever
        // thread schedules it.
        val configuration = Configuration.Builder().setExecutor(Runnable::run).setTaskExecutor(Runnable::run).build()
        // Setting the delegate makes WorkManager.getInstance return this instance, including
        // inside the library.
        WorkManagerImpl.setDelegate(WorkManagerImpl(context, configuration, WorkManagerTaskExecutor(configuration.taskExecutor), true))
        // a new process: CoreApp has not initialized the library yet
        CMPush::class.java.getDeclaredField("applicationKey").apply { isAccessible = true }.set(null, null)
    }

    @After
    fun tearDown() = server.close()

    /**
     * The default key is the only one the server accepts. aRefusedRegistrationReportsTheApiError
     * passes another key.
     */
    private fun initialize(key: String = "app-key") = CMPush.initialize(context, key, "push", "Push", "Push messages",
        android.R.drawable.ic_dialog_info, Intent(Intent.ACTION_MAIN).setPackage(context.packageName))

    /** Runs the main looper (its clock moved on by [step] each time) until [done] */
    private fun awaitMain(step: Duration = Duration.ZERO, done: () -> Boolean) {
        // There is a ten-second wall-clock limit, and check throws IllegalStateException("timed
        // out") once it passes.
        val end = System.currentTimeMillis() + 10000
        while (!done()) {
            check(System.currentTimeMillis() < end) { "timed out" }
            // The sleep lets background request threads progress. idleFor then runs due
            // main-looper tasks, and with a non-zero step it advances the looper clock so delayed
            // tasks come due.
            Thread.sleep(5)
            shadowOf(Looper.getMainLooper()).idleFor(step)
        }
    }

    private fun updateToken(token: String): Triple<Boolean, CMPushError?, String?> {
        var result: Triple<Boolean, CMPushError?, String?>? = null
        // The callback only sets result. awaitMain returns once it is set, so the !! below cannot
        // fail after a normal return.
        CMPush.updateToken(context, token) { success, error, id -> result = Triple(success, error, id) }
        awaitMain { result != null }
        return result!!
    }

    private fun pushReceived(data: Map<String, String>): Pair<Boolean, CMPushError?> {
        var result: Pair<Boolean, CMPushError?>? = null
        CMPush.pushReceived(context, data) { success, error -> result = success to error }
        awaitMain { result != null }
        return result!!
    }

    @Test
    fun registeringTheTokenCreatesTheInstallationAndANewTokenUpdatesIt() {
        initialize()
        val ids = mutableListOf<String?>()
        CMPush.updateToken(context, "token-1") { _, _, id -> ids.add(id) }
        // a new token while the registration runs waits for it, then updates the installation
        CMPush.updateToken(context, "token-2") { _, _, id -> ids.add(id) }
        awaitMain { ids.size == 2 }

        val id = server.installationIds().single()
        // Both callbacks report the one installation the server holds, so the second token updated
        // it rather than creating another.
        assertEquals(listOf(id, id), ids)
        assertEquals("token-2", server.installation(id)!!.getString("pushToken"))
    }

    @Test
    fun aPushMessageIsShownAndItsDeliveryReported() {
        initialize()
        val id = updateToken("token").third!!
        // The message is queued at the server first, so the delivery report can clear it from the
        // pending list checked below.
        server.queueMessage(id, mapOf("messageId" to "m1", "title" to "Line-up", "body" to "Two new acts"))

        assertEquals(true to null, pushReceived(mapOf("messageId" to "m1", "title" to "Line-up", "body" to "Two new acts", "source" to "cm")))
        val notification = notifications.single()
        assertEquals("Line-up", notification.extras.getString(Notification.EXTRA_TITLE))
        assertEquals("Two new acts", notification.extras.getString(Notification.EXTRA_TEXT))
        // Delivery produces exactly one report, whose receipt names the message.
        assertEquals("m1", server.reports(id).single().getJSONObject("receipt").getString("messageId"))
        assertTrue(server.pendingMessages(id).isEmpty())
    }

    @Test
    fun dismissingTheNotificationReportsIt() {
        initialize()
        val id = updateToken("token").third!!
        pushReceived(mapOf("messageId" to "m1", "title" to "Line-up"))

        // The shadow exposes the Intent wrapped in the notification's deleteIntent, and the
        // receiver is called directly as the system would on dismissal.
        NotificationDismissedReceiver().onReceive(context, shadowOf(notifications.single().deleteIntent).savedIntent)
        // The dismissal report follows the delivery receipt, hence a second report at index 1.
        awaitMain { server.reports(id).size == 2 }
        val event = server.reports(id)[1].getJSONObject("event")
        assertEquals("MessageDismissed", event.getString("type"))
        assertEquals("m1", event.getString("reference"))
    }

    @Test
    fun thePollWorkerShowsAMessageQueuedAtTheApi() {
        initialize()
        val id = updateToken("token").third!!
        server.queueMessage(id, mapOf("messageId" to "m2", "title" to "Missed message"))

        // single() requires exactly one PushSyncWorker job, tagged with the class name, to exist
        // after the token update.
        val work = WorkManager.getInstance(context).getWorkInfosByTag(PushSyncWorker::class.java.name).get().single()
        // the poll interval passes (WorkManager looks at the wall clock too)
        awaitMain(Duration.ofMillis(100)) { server.pendingMessages(id).isEmpty() }
        assertEquals("Missed message", notifications.single().extras.getString(Notification.EXTRA_TITLE))
        // The work has reached a finished state after delivering the queued message.
        assertTrue(WorkManager.getInstance(context).getWorkInfoById(work.id).get().state.isFinished)
    }

    @Test
    fun aRefusedRegistrationReportsTheApiError() {
        initialize("unknown-key")
        val (success, error, id) = updateToken("token")
        assertFalse(success)
        assertNull(id)
        // An unknown key yields a Response error carrying the server's 401, and no installation is
        // created.
        assertEquals(401, (error as CMPushError.Response).statusCode)
        assertTrue(server.installationIds().isEmpty())
    }

    @Test
    fun anUnreachableApiReportsTheFailedRequest() {
        initialize()
        server.close()
        val (success, error, _) = updateToken("token")
        assertFalse(success)
        // With the server closed there is no HTTP response, so the Response error has a null
        // status code.
        assertNull((error as CMPushError.Response).statusCode)
    }

    @Test
    fun withoutConsentOrAppKeyTheLibraryDoesNothing() {
        // No initialize call here, and setUp cleared the key, so both calls fail with
        // NotInitialized before any request or notification.
        assertEquals(false to CMPushError.NotInitialized, pushReceived(mapOf("messageId" to "m1", "title" to "Line-up")))
        assertEquals(CMPushError.NotInitialized, updateToken("token").second)
        assertTrue(notifications.isEmpty())
        assertTrue(server.installationIds().isEmpty())
    }
}
