/*
 * Queues tracked analytics events and posts them in batches through Retrofit, keeping the unsent
 * queue and the set of allowed event names in files under the app's files directory. trackAny
 * filters events by name, turns the event_type_id property into the event id, appends the event to
 * eventsToSend, rewrites the cache and may call sendEvents. sendEvents moves the whole queue into
 * eventsInTransit, so only one request is pending at a time. The Retrofit callbacks put a failed
 * batch back at the head of the queue. load() restores both files, and nothing is posted until
 * productToken and tenantId are set.
 */
package co.selrania.android.analytics.cmcdp

import android.content.Context

import co.selrania.android.analytics.CoreTracker

import com.google.gson.ExclusionStrategy
import com.google.gson.FieldAttributes
import com.google.gson.Gson
import com.google.gson.GsonBuilder
import com.google.gson.internal.bind.util.ISO8601Utils
import com.google.gson.reflect.TypeToken

import java.io.File
import java.lang.reflect.Field
import java.lang.reflect.Method
import java.lang.reflect.Modifier
import java.util.Date
import java.util.LinkedHashMap

import okhttp3.OkHttpClient

import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response
import retrofit2.Retrofit
import retrofit2.converter.gson.GsonConverterFactory

/**
 * The class is its own Retrofit Callback, so the outcome of every post comes back to onResponse or
 * onFailure here.
 */
class CmCdpAnalytics(private val mContext: Context, private val mDebuggable: Boolean) : CoreTracker(), Callback<Unit> {
    private var isLoaded = false

    var productToken: String? = null
    var tenantId: String? = null

    private var eventsToSend: MutableList<CdpEvent> = mutableListOf()
    /**
     * Holds the batch of the one pending request; while it is non-empty, sendEvents returns
     * without doing anything.
     */
    private var eventsInTransit: MutableList<CdpEvent> = mutableListOf()

    /**
     * Only event names in this set are queued; while it is empty, trackAny drops every event.
     */
    private var enabledEvents: Set<String> = setOf()

    private var okHttpClient: OkHttpClient = OkHttpClient()

    // Built on first use, so an okHttpClient set through setConfigProperty() before that is picked up.
    private val apiService: ICDPService by lazy {
        Retrofit.Builder()
            .baseUrl("https://api.cm.com")
            .client(okHttpClient)
            .addConverterFactory(GsonConverterFactory.create(gson))
            .build()
            .create(ICDPService::class.java)
    }

    /**
     * Shared by both cache files and the request converter; it skips transient and static fields
     * and reflection Field and Method values.
     */
    private val gson: Gson by lazy {
        val strategy = object : ExclusionStrategy {

            override fun shouldSkipClass(clazz: Class<*>): Boolean {
                return (clazz == Field::class.java || clazz == Method::class.java)
            }

            override fun shouldSkipField(fieldAttributes: FieldAttributes): Boolean {
                return false
            }
        }

        GsonBuilder()
            .excludeFieldsWithModifiers(Modifier.TRANSIENT, Modifier.STATIC)
            .addDeserializationExclusionStrategy(strategy)
            .addSerializationExclusionStrategy(strategy)
            .create()
    }

    override fun isLoaded() = isLoaded

    override fun load() {
        loadCache()
        loadEnabledEvents()
        isLoaded = true
    }

    private fun loadCache() {
        val file = File(mContext.filesDir, CACHE_FILENAME)
        if (file.exists()) {
            val json = file.readText()
            if (json.isNotBlank()) {
                try {
                    val type = object : TypeToken<List<CdpEvent>>(){}.type
                    // Replaces the in-memory queue with the parsed list; a null result keeps the
                    // current queue, and a parse error is only printed.
                    eventsToSend = gson.fromJson<MutableList<CdpEvent>>(json, type) ?: eventsToSend
                } catch (e: Exception) {
                    e.printStackTrace()
                }
            }
            // Flushes restored events at once, which posts only if productToken and tenantId were
            // set before load().
            if (eventsToSend.isNotEmpty()) {
                sendEvents()
            }
        }
    }

    private fun loadEnabledEvents() {
        // A set already supplied through setConfigProperty wins over the file copy.
        if (enabledEvents.isNotEmpty()) {
            return
        }
        val file = File(mContext.filesDir, ENABLED_EVENTS_FILENAME)
        if (file.exists()) {
            val json = file.readText()
            if (json.isNotBlank()) {
                val type = object : TypeToken<Set<String>>(){}.type
                enabledEvents = gson.fromJson<Set<String>>(json, type) ?: enabledEvents
            }
        }
    }

    private fun writeEnabledEvents() {
        val file = File(mContext.filesDir, ENABLED_EVENTS_FILENAME)
        file.printWriter().use { out ->
            out.write(gson.toJson(enabledEvents))
        }
    }

    override fun setConfigProperty(key: String, value: Any?) {
        when (key) {
            PRODUCT_TOKEN -> productToken = value as? String
            TENANT_ID -> tenantId = value as? String
            ENABLED_EVENTS -> {
                // The cast does not check element types; a non-Set value keeps the old set, but
                // the file is still rewritten.
                enabledEvents = value as? Set<String> ?: enabledEvents
                writeEnabledEvents()
            }
            // Any non-Boolean value, null included, resets this to true.
            INSTANT_TRACKING -> trackInstantly = value as? Boolean ?: true
            // Has an effect only before apiService is first built.
            HTTP_CLIENT -> okHttpClient = value as? OkHttpClient ?: okHttpClient
        }
    }

    override fun setHashedUserId(hashedUserId: String?) = this

    override fun setVariable(key: String, value: Any?) {
        if (isLoggingEnabled()) {
            log(TARGET, "ENVIRONMENT", mapOf(key to value.toString()))
        }
    }

    var trackInstantly = true

    fun sendEvents() {
        val productToken = productToken ?: return
        val tenantId = tenantId ?: return
        if (eventsInTransit.isNotEmpty()) {
            return
        }
        if (eventsToSend.isEmpty()) {
            return
        }

        // Example: with queue [a, b, c] and nothing in transit, all three move to eventsInTransit
        // and the queue empties; events tracked meanwhile wait for the next call.
        eventsInTransit = eventsToSend.toMutableList()
        eventsToSend.clear()

        apiService.postEvents(productToken, tenantId, eventsInTransit.map(CdpEvent::asApiCdpEvent))
            .enqueue(this)
    }

    /**
     * Only eventsToSend is written, so in-flight events are missing from the file until a callback
     * puts them back.
     */
    private fun writeEventsToCache() {
        val file = File(mContext.filesDir, CACHE_FILENAME)
        file.printWriter().use { out ->
            out.write(gson.toJson(eventsToSend))
        }
    }

    override fun track(eventName: String, type: String, properties: Map<String, String>?) {
        trackAny(eventName, type, properties)
    }

    override fun trackNonFatal(throwable: Throwable) {}

    fun trackAny(eventName: String, type: String, properties: Map<String, Any>?) {
        if (isLoggingEnabled()) {
            log(TARGET, type, LinkedHashMap(properties.orEmpty()).mapValues { it.value.toString() })
        }

        if (!enabledEvents.contains(eventName)) {
            return
        }

        // Only EVENT-type calls queue anything, but other types that pass the name filter still
        // rewrite the cache and may trigger a send.
        if (type == EVENT) {
            val mutableProperties = properties?.toMutableMap() ?: return
            // If properties is null or lacks event_type_id, the method returns without caching or
            // sending.
            val eventId = mutableProperties.remove("event_type_id")?.toString() ?: return

            eventsToSend.add(
                CdpEvent(
                    if (eventName != "profile_update") ISO8601Utils.format(Date()) else null,
                    eventId,
                    mutableProperties
                )
            )
        }

        writeEventsToCache()

        if (trackInstantly) {
            sendEvents()
        }
    }

    override fun onResponse(call: Call<Unit>, response: Response<Unit>) {
        if (!response.isSuccessful) {
            // A non-2xx reply requeues the batch in front, keeping the order; for example, in
            // transit [a, b] with queue [c] becomes [a, b, c].
            eventsToSend.addAll(0, eventsInTransit)
        }
        // No retry is started here, so requeued events wait for the next trackAny or load.
        eventsInTransit.clear()
        writeEventsToCache()
    }

    override fun onFailure(call: Call<Unit>, t: Throwable) {
        // A network failure requeues the same way as an unsuccessful reply.
        eventsToSend.addAll(0, eventsInTransit)
        eventsInTransit.clear()
        writeEventsToCache()
    }

    companion object {
        const val TARGET = "cmcdp"
        const val EVENT = "cdp_event"
        const val PRODUCT_TOKEN = "productToken"
        const val TENANT_ID = "tenantId"
        const val ENABLED_EVENTS = "enabledEvents"
        const val INSTANT_TRACKING = "trackInstantly"
        const val HTTP_CLIENT = "okHttpClient"

        /**
         * Both file names resolve inside mContext.filesDir.
         */
        private const val CACHE_FILENAME = "cmcdp-cache"
        private const val ENABLED_EVENTS_FILENAME = "cmcdp-enabled"
    }
}
