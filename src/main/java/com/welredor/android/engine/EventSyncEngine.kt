package com.welredor.android.engine

import com.welredor.android.engine.model.Event
import com.welredor.android.engine.model.LookalikeData
import com.welredor.android.engine.model.QueryState.EventSyncQueryState
import io.reactivex.Observable
import io.reactivex.Scheduler

/**
 * Runs the project's query script over the user's events and publishes the query states
 * and the segments they put the user in.
 */
interface EventSyncEngine {
    /** The query states of the current user, with the user id */
    fun getQueryStatesObservable(): Observable<Pair<String, Map<String, EventSyncQueryState>>>

    /** The segment numbers the current user is in, with the user id */
    fun querySegmentsObservable(): Observable<Pair<String, List<Int>>>

    /** The scheduler every call to the engine must run on */
    fun engineScheduler(): Scheduler

    fun close()

    /** Starts a new script for the user, from the cached states and events */
    fun updateScript(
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
    )

    /** A new session: its first events, then the session id */
    fun updateSession(userId: String, sessionId: String, events: List<Event>)

    /** Third party segments, lookalike models and first party segments of the user */
    fun updateData(userId: String, thirdParty: Map<String, List<String>>, lookalike: LookalikeData, segments: Set<String>)

    /** Restarts the running script for another user */
    fun updateUser(
        userId: String,
        sessionId: String,
        cachedEvents: List<Event>,
        thirdParty: Map<String, List<String>>,
        segments: Set<String>,
        lookalike: LookalikeData,
        maxCachedEvents: Int
    )

    fun processEvents(events: List<Event>)
}
