/*
 * Tests that CmCdpAnalytics posts only its enabled events to the tenant, keeps events the server
 * refuses and sends them again, and logs an event with no properties as an empty map. Each test
 * gets a new CdpEventsServer with tenant "festival" holding "token-1", and an OkHttp client whose
 * interceptor sends every request to that server. It also gets a tracker that is loaded with that
 * client, the tenant and the enabled events but no product token, so each test sets the token
 * itself. Delivery is checked by polling the server with waitFor rather than right after track,
 * and the server is stopped after every test.
 */
package co.selrania.android.analytics.cmcdp

import co.selrania.android.analytics.AnalyticsLogger
import okhttp3.OkHttpClient
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

@RunWith(RobolectricTestRunner::class)
class CmCdpAnalyticsTest {

    private val server = CdpEventsServer().apply { addTenant("festival", "token-1") }

    // The tracker posts to api.cm.com; its http client is pointed at the server on this machine
    private val client = OkHttpClient.Builder().addInterceptor { chain ->
        val url = chain.request().url().newBuilder().scheme("http").host("127.0.0.1").port(server.port).build()
        chain.proceed(chain.request().newBuilder().url(url).build())
    }.build()

    private val tracker = CmCdpAnalytics(RuntimeEnvironment.getApplication(), false).apply {
        setConfigProperty(CmCdpAnalytics.HTTP_CLIENT, client)
        setConfigProperty(CmCdpAnalytics.TENANT_ID, "festival")
        setConfigProperty(CmCdpAnalytics.ENABLED_EVENTS, setOf("favourite_artist"))
        load()
    }

    @After
    fun stopServer() = server.stop()

    @Test
    fun enabledEventsArePostedToTheTenant() {
        tracker.setConfigProperty(CmCdpAnalytics.PRODUCT_TOKEN, "token-1")
        tracker.track("favourite_artist", CmCdpAnalytics.EVENT, mapOf("event_type_id" to "42", "artist" to "Nova"))
        // "open_map" is not in ENABLED_EVENTS, so with the one favourite_artist post the server
        // must count exactly one request and one event.
        tracker.track("open_map", CmCdpAnalytics.EVENT, mapOf("event_type_id" to "43"))

        waitFor { server.events.size == 1 }
        val event = server.events[0].asJsonObject
        assertEquals("42", event["EventTypeId"].asString)
        assertEquals("Nova", event["Event"].asJsonObject["artist"].asString)
        assertEquals(1, server.requests)
    }

    @Test
    fun refusedEventsAreKeptAndSentAgain() {
        // "expired" is not a token of the tenant, so the server answers the first post but stores
        // nothing.
        tracker.setConfigProperty(CmCdpAnalytics.PRODUCT_TOKEN, "expired")
        tracker.track("favourite_artist", CmCdpAnalytics.EVENT, mapOf("event_type_id" to "42", "artist" to "Nova"))
        waitFor { server.requests == 1 }

        tracker.setConfigProperty(CmCdpAnalytics.PRODUCT_TOKEN, "token-1")
        // sendEvents is called again on every poll until the server holds an event, which shows
        // the refused event was kept for a retry.
        waitFor {
            tracker.sendEvents()
            server.events.isNotEmpty()
        }
        assertEquals("42", server.events[0].asJsonObject["EventTypeId"].asString)
    }

    @Test
    fun eventWithoutPropertiesIsLogged() {
        val logged = mutableListOf<Map<String, String>?>()
        tracker.setLogger(object : AnalyticsLogger {
            override fun isEnabled() = true
            override fun log(target: String?, type: String?, properties: Map<String, String>?) { logged.add(properties) }
        })
        tracker.track("open_map", CmCdpAnalytics.EVENT, null)
        // A null properties map reaches the logger as an empty map, not as null.
        assertEquals(listOf(emptyMap<String, String>()), logged)
    }

    /**
     * Polls the condition every 20 ms and fails with IllegalStateException "timed out" once 5
     * seconds have passed; a condition that is already true returns at once.
     */
    private fun waitFor(condition: () -> Boolean) {
        val end = System.currentTimeMillis() + 5000
        while (!condition()) {
            check(System.currentTimeMillis() < end) { "timed out" }
            Thread.sleep(20)
        }
    }
}
