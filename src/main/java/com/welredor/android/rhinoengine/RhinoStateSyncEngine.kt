/*
 * Keeps one JavaScript engine running the query script over query states synced with the server,
 * and publishes those states and their segments per user. create starts a new engine, seeds
 * queryStateSubject and only replaces the old engine once the script has initialised. The script
 * reports changed states through the callbacks into onStateChange, which merges them into
 * queryStateSubject. userIdSubject gates the published stream: nothing is emitted while it holds
 * None.
 */
package com.welredor.android.rhinoengine

import arrow.core.None
import arrow.core.Option
import arrow.core.Some
import com.welredor.android.engine.EngineImplementation
import com.welredor.android.engine.EngineImplementationFactory
import com.welredor.android.engine.model.QueryState.StateSyncQueryState
import com.welredor.android.errorreporting.ErrorReporter
import com.welredor.android.logging.Logger
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import io.reactivex.Observable
import io.reactivex.subjects.BehaviorSubject

/**
 * Runs the query script over query states synced with the server instead of events.
 */
internal class RhinoStateSyncEngine(
    moshi: Moshi,
    private val engineFactory: EngineImplementationFactory,
    private val errorReporter: ErrorReporter,
    private val logger: Logger
) {
    private var engine: EngineImplementation? = null

    private val queryStatesAdapter: JsonAdapter<Map<String, StateSyncQueryState>> =
        moshi.adapter(Types.newParameterizedType(Map::class.java, String::class.java, StateSyncQueryState::class.java))

    /**
     * Starts as None, so nothing is published before the first successful create.
     */
    private val userIdSubject: BehaviorSubject<Option<String>> = BehaviorSubject.createDefault<Option<String>>(None)
    /**
     * Replaced as a whole by create and merged into by onStateChange.
     */
    private val queryStateSubject: BehaviorSubject<Map<String, StateSyncQueryState>> = BehaviorSubject.createDefault(emptyMap())

    /**
     * switchMap drops the previous user's stream whenever the user id changes, and
     * distinctUntilChanged suppresses repeated equal pairs.
     */
    val queryStatesObservable: Observable<Pair<String, Map<String, StateSyncQueryState>>> =
        userIdSubject.switchMap { maybeUserId ->
            when (maybeUserId) {
                is None -> Observable.empty()
                is Some -> queryStateSubject
                    .map(RhinoStateSyncEngineQueryStatesObservableClosure1x2x1(maybeUserId.t))
                    .distinctUntilChanged()
            }
        }

    fun querySegmentsObservable(): Observable<Pair<String, List<Int>>> =
        queryStatesObservable.map(RhinoStateSyncEngineQuerySegmentsObservableClosure)

    fun engineScheduler() = engineFactory.scheduler()

    /** Starts the script for the user from the synced query states */
    @Synchronized
    fun create(userId: String, script: String, queryState: Map<String, StateSyncQueryState>) {
        logger.d { "Creating state sync engine: user $userId" }
        // Silencing the stream first means the states seeded below are first published paired with
        // the new user id.
        userIdSubject.onNext(None)

        val startedEngine = engineFactory.create(0)
        // Callbacks are set before evaluation so the script can already report during init.
        startedEngine.setCallbacks(
            RhinoStateSyncEngineCreateClosure1x1(this),
            RhinoStateSyncEngineCreateClosure1x2(this)
        )
        // Seeded before evaluation, so changes reported during init merge into this user's states
        // and not the previous user's.
        queryStateSubject.onNext(queryState)
        // Running out of memory becomes an IllegalStateException. On any failure the new engine is
        // closed, the old engine stays, and the user id stays None.
        handleWelredorOOM {
            try {
                startedEngine.evaluate(script)
                // The states are passed as JSON, e.g.
                // init({"12":{"checksum":"a","result":true}},{},[]).
                startedEngine.evaluate("init(${queryStatesAdapter.toJson(queryState)},{},[])")
            } catch (t: Throwable) {
                startedEngine.close()
                throw t
            }
        }

        // The old engine is closed only after the new one has initialised.
        engine?.close()
        engine = startedEngine
        userIdSubject.onNext(Some(userId))
    }

    @Synchronized
    fun close() {
        engine?.close()
        engine = null
    }

    internal fun onStateChange(state: String) {
        // Reported keys replace existing entries and the others stay: states for 1 and 2 plus a
        // report for 2 and 3 give 1, a new 2, and 3. A JSON null adds nothing.
        val updatedState = queryStateSubject.value.orEmpty().toMutableMap()
        updatedState.putAll(queryStatesAdapter.fromJson(state).orEmpty())
        queryStateSubject.onNext(updatedState)
    }

    internal fun onErrors(errors: String) {
        errorReporter.report(errors)
    }
}
