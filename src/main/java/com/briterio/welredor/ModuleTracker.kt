/*
 * Feeds tracked events into an audience engine that runs a script downloaded from a remote API,
 * and writes the engine's per-user query states and segments back to that API. setup and
 * setConfigProperty supply the context, API key and workspace id. load, or any track before
 * loading, runs start on the engine's scheduler. start fetches the script and the stored user
 * state, hands the engine all queued events and sets loaded. After that, track passes events
 * straight to processEvents, and each query-state emission is PUT back to the same user state
 * path.
 */
package com.briterio.welredor

import android.content.Context
import android.content.pm.PackageManager
import co.selrania.android.analytics.AnalyticsLogger
import co.selrania.android.analytics.Tracker
import co.selrania.android.serviceprovider.core.ServiceProvider
import co.selrania.android.serviceprovider.core.logging.LoggingService
import com.briterio.base.CoreApp
import com.briterio.base.analytics.IModuleTracker
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.welredor.android.engine.EventSyncEngine
import com.welredor.android.engine.model.Event
import com.welredor.android.engine.model.LookalikeData
import com.welredor.android.engine.model.QueryState.EventSyncQueryState
import com.welredor.android.engine.model.segments
import com.welredor.android.errorreporting.ErrorReporter
import com.welredor.android.event.db.model.EventEntity
import com.welredor.android.logging.Logger
import com.welredor.android.rhinoengine.RhinoEngineImplementationFactory
import com.welredor.android.rhinoengine.RhinoEventSyncEngine
import okhttp3.MediaType
import okhttp3.OkHttpClient
import okhttp3.Request
import okhttp3.RequestBody
import java.util.Date
import java.util.UUID

/**
 * Runs the workspace's query script (from the Welredor server) over the events the app tracks, in the audience
 * engine, and syncs the user's query states and segments back to the server.
 */
class ModuleTracker : IModuleTracker, Tracker {

	private var context: Context? = null
	private var logger: AnalyticsLogger? = null
	private var apiKey: String? = null
	private var workspaceId: String? = null
	/**
	 * Written on the engine scheduler and read by isLoaded.
	 */
	@Volatile
	private var loaded = false

	/**
	 * One session id per instance, stamped on every event and passed to the engine.
	 */
	private val sessionId = UUID.randomUUID().toString()
	private val http = OkHttpClient()
	private val moshi = Moshi.Builder().build()
	private val mapAdapter = moshi.adapter<Map<String, Any?>>(Types.newParameterizedType(Map::class.java, String::class.java, Any::class.java))
	private val statesAdapter = moshi.adapter<Map<String, EventSyncQueryState>>(
		Types.newParameterizedType(Map::class.java, String::class.java, EventSyncQueryState::class.java)
	)

	/**
	 * Engine error reports go to the logging service, and the engine's debug messages are
	 * discarded.
	 */
	private val engine: EventSyncEngine = RhinoEventSyncEngine(
		moshi,
		RhinoEngineImplementationFactory(),
		object : ErrorReporter {
			override fun report(error: String) {
				ServiceProvider.get(LoggingService::class.java).log(this@ModuleTracker, error)
			}
		},
		object : Logger {
			override fun d(message: () -> String) {}
		}
	)

	// Events tracked before the script ran
	private val unprocessed = mutableListOf<Event>()

	init {
		// Every emission triggers a sync. A failed PUT is logged by onEngine.
		engine.getQueryStatesObservable().subscribe { (userId, states) -> onEngine { sync(userId, states) } }
	}

	override fun setup(context: Context, debuggable: Boolean) {
		this.context = context.applicationContext
	}

	override fun setLogger(logger: AnalyticsLogger) {
		this.logger = logger
	}

	override fun isLoaded(): Boolean = loaded

	override fun load() {
		// Does nothing once loaded. Otherwise it starts on the engine scheduler, the same place
		// where track queues events.
		engine.engineScheduler().scheduleDirect { onEngine { if (!loaded) start() } }
	}

	override fun track(eventName: String?, type: String?, properties: Map<String, String>?) {
		// Events that arrive before setup, or without a name, are dropped.
		if (eventName == null || context == null) return
		val entity = EventEntity(eventName, Date(), null, properties.orEmpty())
		val event = Event(entity.name, entity.time.time, sessionId, entity.visitId, entity.properties)
		engine.engineScheduler().scheduleDirect {
			onEngine {
				if (loaded) {
					engine.processEvents(listOf(event))
				} else {
					// The event is queued before start runs. If start throws, onEngine logs it,
					// loaded stays false, and the event waits for the next load or track to try
					// again.
					unprocessed.add(event)
					start()
				}
			}
		}
	}

	// Starts the script with the user's synced state and the events tracked so far
	private fun start() {
		// Requires setup to have run first. This id keys the stored state that is read here and
		// written by sync.
		val userId = CoreApp.from(context!!).generatedUUID
		val script = call(Request.Builder().url(url("script")))
		val state = mapAdapter.fromJson(call(Request.Builder().url(url("users/$userId/state"))))!!
		// The values are cast with as?, so a missing or wrongly shaped thirdParty or segments
		// entry becomes empty.
		@Suppress("UNCHECKED_CAST")
		engine.updateScript(
			userId,
			sessionId,
			script,
			statesAdapter.fromJsonValue(state["queryStates"]).orEmpty(),
			emptyList(),
			unprocessed.toList(),
			(state["thirdParty"] as? Map<String, List<String>>).orEmpty(),
			(state["segments"] as? List<String>).orEmpty().toSet(),
			LookalikeData(emptyList()),
			MAX_CACHED_EVENTS
		)
		// toList handed the engine a copy, so clearing the queue does not touch what the engine
		// received. loaded is set last, so a failure anywhere above leaves start to run again.
		unprocessed.clear()
		loaded = true
	}

	private fun sync(userId: String, states: Map<String, EventSyncQueryState>) {
		// Writes the query states, plus the segments as strings, in the shape that start reads
		// back.
		val body = mapAdapter.toJson(
			mapOf("queryStates" to statesAdapter.toJsonValue(states), "segments" to states.segments().map { it.toString() })
		)
		call(Request.Builder().url(url("users/$userId/state")).put(RequestBody.create(MediaType.parse("application/json"), body)))
	}

	private fun url(path: String): String {
		val context = context!!
		// The base URL comes from the app's manifest meta-data. For example, path "script" gives
		// "<API_URL>/v1/workspaces/<workspaceId>/script".
		val apiUrl = context.packageManager.getApplicationInfo(context.packageName, PackageManager.GET_META_DATA)
			.metaData.getString(API_URL_KEY)
		return "$apiUrl/v1/workspaces/$workspaceId/$path"
	}

	/**
	 * Makes a blocking call carrying the API key header, which is empty when unset, and use closes
	 * the response. A status outside 2xx throws with the path and the code, such as "Welredor
	 * /v1/workspaces/w1/script: 404".
	 */
	private fun call(request: Request.Builder): String =
		http.newCall(request.header("X-Api-Key", apiKey.orEmpty()).build()).execute().use {
			if (!it.isSuccessful) throw IllegalStateException("Welredor ${it.request().url().encodedPath()}: ${it.code()}")
			it.body()!!.string()
		}

	/**
	 * Catches Exception only, so other Throwables still propagate.
	 */
	private fun onEngine(block: () -> Unit) {
		try {
			block()
		} catch (e: Exception) {
			ServiceProvider.get(LoggingService::class.java).log(this, e)
		}
	}

	override fun trackNonFatal(throwable: Throwable) {
	}

	override fun setConfigProperty(key: String, value: Any) {
		// Only these two keys are read, and each expects a String. Other keys are ignored.
		when (key) {
			"apiKey" -> apiKey = value as String
			"workspaceId" -> workspaceId = value as String
		}
	}

	override fun setConfigProperty(key: Int, value: Any) {
	}

	override fun setConfigProperty(key: Float, value: Any) {
	}

	override fun setVariable(key: String, value: Any) {
	}

	override fun setVariable(key: Int, value: Any) {
	}

	override fun setVariable(key: Float, value: Any) {
	}

	override fun setHashedUserId(hashedUserId: String): Tracker = this

	companion object {
		private const val API_URL_KEY = "com.briterio.welredor.API_URL"
		private const val MAX_CACHED_EVENTS = 100
	}
}
