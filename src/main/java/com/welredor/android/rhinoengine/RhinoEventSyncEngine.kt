/*
 * Runs a downloaded event-sync script in an engine made by the factory and drives it through JSON
 * calls: query_ids, init, process_events and update_environment. updateScript builds and starts a
 * new engine and swaps it in only after startup succeeds. updateSession, updateData, updateUser
 * and processEvents then work on that current engine, and all of them are synchronized on this
 * instance. Query-state deltas come back through onStateChange and merge into a BehaviorSubject.
 * Observers receive that state, paired with the user id, only while a user id is published.
 */
package com.welredor.android.rhinoengine

import arrow.core.None
import arrow.core.Option
import arrow.core.Some
import arrow.core.getOrElse
import arrow.core.toOption
import com.welredor.android.engine.EngineExecutionThrowable
import com.welredor.android.engine.EngineImplementation
import com.welredor.android.engine.EngineImplementationFactory
import com.welredor.android.engine.EventSyncEngine
import com.welredor.android.engine.model.Environment
import com.welredor.android.engine.model.Event
import com.welredor.android.engine.model.LookalikeData
import com.welredor.android.engine.model.QueryState.EventSyncQueryState
import com.welredor.android.errorreporting.ErrorReporter
import com.welredor.android.logging.Logger
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import io.reactivex.Observable
import io.reactivex.subjects.BehaviorSubject
import kotlin.math.max

internal class RhinoEventSyncEngine(
    moshi: Moshi,
    private val engineFactory: EngineImplementationFactory,
    private val errorReporter: ErrorReporter,
    private val logger: Logger
) : EventSyncEngine {

    private val environmentAdapter = moshi.adapter(Environment::class.java)

    private val engineTracker = engineFactory.engineTracker

    /**
     * Stays null until updateScript succeeds and again after close; every method that needs it
     * throws IllegalStateException while it is null.
     */
    private var engine: EngineImplementation? = null

    private val eventListAdapter: JsonAdapter<List<Event>> =
        moshi.adapter(Types.newParameterizedType(List::class.java, Event::class.java))
    private val queryStatesAdapter: JsonAdapter<Map<String, EventSyncQueryState>> =
        moshi.adapter(
            Types.newParameterizedType(
                Map::class.java,
                String::class.java,
                EventSyncQueryState::class.java
            )
        )

    /**
     * Holds the data last sent through update_environment, so updateData can skip a call that
     * carries the same values.
     */
    private var lastTpd: Map<String, List<String>>? = null
    private var lastLookalike: LookalikeData? = null
    private var lastSegments: Set<String>? = null

    /**
     * Starts as None; startEngine sets None while it rebuilds state and publishes the user id at
     * the end.
     */
    private val userIdSubject: BehaviorSubject<Option<String>> =
        BehaviorSubject.createDefault<Option<String>>(None)
    private val queryStateSubject: BehaviorSubject<Map<String, EventSyncQueryState>> =
        BehaviorSubject.createDefault(emptyMap())
    /**
     * switchMap drops the previous inner stream on each change. While the id is None, observers
     * get nothing; once an id is set, the latest state is replayed, and distinctUntilChanged
     * suppresses identical repeats.
     */
    private val queryStatesObservable: Observable<Pair<String, Map<String, EventSyncQueryState>>> =
        userIdSubject.switchMap { maybeUserId ->
            when (maybeUserId) {
                is None -> Observable.empty()
                is Some -> queryStateSubject
                    .map(RhinoEventSyncEngineQueryStatesObservableClosure1x2x1(maybeUserId.t))
                    .distinctUntilChanged()
            }
        }

    override fun getQueryStatesObservable() = queryStatesObservable

    override fun querySegmentsObservable(): Observable<Pair<String, List<Int>>> =
        getQueryStatesObservable()
            .map(RhinoEventSyncEngineQuerySegmentsObservableClosure)

    override fun engineScheduler() = engineFactory.scheduler()

    @Synchronized
    override fun close() {
        // After close, every method that needs the engine throws until updateScript runs again.
        engine?.close()
        engine = null
    }

    @Synchronized
    override fun updateScript(
        userId: String,
        sessionId: String,
        script: String,
        queryState: Map<String, EventSyncQueryState>,
        cachedEvents: List<Event>,
        unprocessedEvents: List<Event>,
        thirdParty: Map<String, List<String>>,
        segments: Set<String>,
        lookalike: LookalikeData,
        maxCachedEvents: Int
    ) {
        logger.d {
            RhinoEventSyncEngineUpdateScriptClosure(userId, sessionId, cachedEvents, unprocessedEvents, maxCachedEvents)()
        }

        val startedEngine = engineFactory.create(0)
        // Any failure closes the half-built engine and rethrows it, leaving the previous engine
        // current and untouched.
        try {
        startedEngine.setCallbacks(
            RhinoEventSyncEngineUpdateScriptClosure2x1(this),
            RhinoEventSyncEngineUpdateScriptClosure2x2(this)
        )

        handleWelredorOOM {
            // Called directly rather than through evaluateAndLog, so a failure here is not wrapped
            // in EngineExecutionThrowable.
            startedEngine.evaluate(script)
        }
        engineTracker?.trackCall("script", mapOf("js" to script))

        startEngine(
            startedEngine,
            userId,
            sessionId,
            queryState,
            cachedEvents,
            unprocessedEvents,
            thirdParty,
            segments,
            lookalike,
            maxCachedEvents
        )

        } catch (t: Throwable) {
            startedEngine.close()
            throw t
        }

        // The old engine is closed only after the new one has fully started, so a failed update
        // never leaves the instance without an engine.
        engine?.close()
        engine = startedEngine

        logger.d { RhinoEventSyncEngineUpdateScriptClosure3(sessionId)() }
    }

    @Synchronized
    override fun updateSession(
        userId: String,
        sessionId: String,
        events: List<Event>
    ) {
        // Calls for a user other than the published one are ignored, and so is every call before
        // the first startEngine.
        if (!isUserId(userId)) return

        logger.d { RhinoEventSyncEngineUpdateSessionClosure() }

        val engine = engine ?: throw IllegalStateException("Engine not initialized")

        // Events are processed before the session id is pushed into the environment.
        esProcessEvents(engine, events)
        esUpdateEnvironment(engine, Environment(session = sessionId))
    }

    @Synchronized
    override fun updateData(
        userId: String,
        thirdParty: Map<String, List<String>>,
        lookalike: LookalikeData,
        segments: Set<String>
    ) {
        if (!isUserId(userId)) return
        // Compares by value equality, so an identical repeat is a no-op that makes no engine call.
        if (thirdParty == lastTpd && lookalike == lastLookalike && segments == lastSegments) return

        lastTpd = thirdParty
        lastLookalike = lookalike
        lastSegments = segments

        logger.d { RhinoEventSyncEngineUpdateDataClosure(userId, segments)() }

        val engine = engine ?: throw IllegalStateException("Engine not initialized")

        esUpdateEnvironment(
            engine,
            mapDataToEnvironment(thirdParty, lookalike, segments)
        )
    }

    @Synchronized
    override fun updateUser(
        userId: String,
        sessionId: String,
        cachedEvents: List<Event>,
        thirdParty: Map<String, List<String>>,
        segments: Set<String>,
        lookalike: LookalikeData,
        maxCachedEvents: Int
    ) {
        logger.d { RhinoEventSyncEngineUpdateUserClosure(userId, sessionId, segments)() }

        // Keeps the current script and restarts it for the new user with empty query state and no
        // unprocessed events.
        val engine = engine ?: throw IllegalStateException("Engine not initialized")

        startEngine(
            engine,
            userId,
            sessionId,
            emptyMap(),
            cachedEvents,
            emptyList(),
            thirdParty,
            segments,
            lookalike,
            maxCachedEvents
        )

        logger.d { RhinoEventSyncEngineUpdateUserClosure3(sessionId)() }
    }

    @Synchronized
    override fun processEvents(events: List<Event>) {
        logger.d { RhinoEventSyncEngineProcessEventsClosure(events)() }

        val engine = engine ?: throw IllegalStateException("Engine not initialized")
        esProcessEvents(engine, events)
    }

    private fun startEngine(
        engine: EngineImplementation,
        userId: String,
        sessionId: String,
        queryState: Map<String, EventSyncQueryState>,
        cachedEvents: List<Event>,
        unprocessedEvents: List<Event>,
        thirdParty: Map<String, List<String>>,
        segments: Set<String>,
        lookalike: LookalikeData,
        maxCachedEvents: Int
    ) {
        // Clearing the user first hides the previous user's stream while its state is replaced.
        userIdSubject.onNext(None)

        val qids = queryIds(engine)

        // Drops states for queries the script does not define. For example, with qids {a} and
        // states {a, z}, only a is kept.
        val queryStateMap =
            queryState
                .filterKeys { qids.contains(it) }

        // Only segments that are also query ids reach the environment and lastSegments.
        val sids = segments.intersect(qids)

        // Published before init, but observers see it only once the user id is set at the end.
        queryStateSubject.onNext(queryStateMap)

        initialize(
            engine,
            queryStateMap,
            Environment(session = sessionId, all = emptyMap(), s2s = emptyMap()),
            cachedEvents.takeLast(max((MAX_API_EVENTS + maxCachedEvents) - unprocessedEvents.size, 0))
        )

        if (unprocessedEvents.isNotEmpty()) {
            esProcessEvents(engine, unprocessedEvents)
        }

        // Records the filtered segments, so a later updateData with unfiltered segments counts as
        // changed.
        lastTpd = thirdParty
        lastLookalike = lookalike
        lastSegments = sids

        esUpdateEnvironment(engine, mapDataToEnvironment(thirdParty, lookalike, sids))

        // Published last, so subscribers read state only after init, pending events and the
        // environment are in place.
        userIdSubject.onNext(userId.toOption())
    }

    /**
     * Wraps any failure with the script text, so the error shows which call failed.
     */
    private fun evaluateAndLog(engine: EngineImplementation, script: String): Any? {
        logger.d { "JAVASCRIPT: $script" }
        return try {
            engine.evaluate(script)
        } catch(t: Throwable) {
            throw EngineExecutionThrowable(script, t)
        }
    }

    private fun initialize(
        engine: EngineImplementation,
        queryStates: Map<String, EventSyncQueryState>,
        environment: Environment,
        eventsCache: List<Event>
    ) {
        handleWelredorOOM {
            val queryStatesString = queryStatesAdapter.toJson(queryStates)
            val environmentString = environmentAdapter.toJson(environment)
            val eventHistoryString = eventListAdapter.toJson(eventsCache)
            // The three JSON values become the literal arguments of the script's init call.
            val script = "init($queryStatesString,$environmentString,$eventHistoryString)"

            engineTracker?.trackCall(
                "init",
                mapOf(
                    "query_states" to queryStatesString,
                    "environment" to environmentString,
                    "event_history" to eventHistoryString
                )
            )

            evaluateAndLog(engine, script)
        }
    }

    /**
     * A result goes to the mapping closure only when it is a list made entirely of strings. Any
     * other result, null included, goes to the fallback built from the raw value.
     */
    private fun queryIds(engine: EngineImplementation): Set<String> =
        handleWelredorOOM {
            val js = "query_ids()"
            val value = evaluateAndLog(engine, js)
            (value as? List<*>).toOption()
                .flatMap { list ->
                    // Only accept the result when every id is a string
                    if (list.all { i -> i is String }) {
                        @Suppress("UNCHECKED_CAST")
                        Some(list as List<String>)
                    } else None
                }
                .map(RhinoEventSyncEngineQueryIdsClosure1x2)
                .getOrElse(RhinoEventSyncEngineQueryIdsClosure1x3(value))
        }

    private fun esUpdateEnvironment(engine: EngineImplementation, environment: Environment) {
        handleWelredorOOM {
            val json = environmentAdapter.toJson(environment)
            val script = "update_environment($json)"

            engineTracker?.trackCall("update_environment", mapOf("environment" to json))

            evaluateAndLog(engine, script)
        }
    }

    private fun esProcessEvents(engine: EngineImplementation, events: List<Event>) {
        handleWelredorOOM {
            val json = eventListAdapter.toJson(events)
            val script = "process_events($json)"

            engineTracker?.trackCall("process_events", mapOf("events" to json))

            evaluateAndLog(engine, script)
        }
    }

    private fun mapDataToEnvironment(
        thirdParty: Map<String, List<String>>,
        lookalike: LookalikeData,
        segments: Set<String>
    ): Environment {
        // Each third-party value list becomes a map from entry to true. For example, {"a":
        // ["x","y"]} becomes {"a": {"x": true, "y": true}}.
        val thirdPartyData = thirdParty.mapValues { (_, value) ->
            value.map { it to true }.toMap()
        }

        val firstPartySegmentData = segments.map { it to true }.toMap()
        // The segment map is added under "1p"; because the right-hand map wins in plus, it
        // replaces any third-party key also named "1p".
        val allData = thirdPartyData + mapOf("1p" to firstPartySegmentData)

        // Each lookalike model id maps to {"1p": weights}; with duplicate ids, the last model
        // wins.
        val lookalikeData = lookalike.models.map {
            it.id to mapOf("1p" to it.weights)
        }.toMap()

        return Environment(all = allData, s2s = lookalikeData)
    }

    /**
     * None gives null, which never equals a String, so no user matches before startEngine
     * finishes.
     */
    private fun isUserId(userId: String) = userIdSubject.value?.orNull() == userId

    /**
     * Not synchronized; it reads the subject's current value, which always exists because the
     * subject has a default.
     */
    internal fun onStateChange(updatedQueries: String) {
        engineTracker?.trackCall("state_change", mapOf("delta" to updatedQueries))

        val currentState = queryStateSubject.first(emptyMap()).blockingGet()
        val updatedState = currentState.toMutableMap()
        val updates: Map<String, EventSyncQueryState>? = queryStatesAdapter.fromJson(updatedQueries)
        // A delta overwrites only the keys it contains. For example, {a: A1, b: B1} plus {b: B2,
        // c: C1} gives {a: A1, b: B2, c: C1}. A null parse adds nothing, and the unchanged map
        // that follows is filtered out by distinctUntilChanged.
        updatedState.putAll(updates.orEmpty())

        queryStateSubject.onNext(updatedState)
    }

    internal fun onErrors(errors: String) {
        // The raw error string goes to the reporter without being parsed.
        errorReporter.report(errors)
    }
    
    companion object {
        /**
         * Base event budget that startEngine adds to maxCachedEvents when trimming cached history.
         */
        private const val MAX_API_EVENTS = 1000
    }
}
