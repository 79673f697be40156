/*
 * Declares the operations on per-user query state: start from a session and cached events, apply
 * environment changes, process events, build the delta to send, and merge received external state.
 * Each state operation returns a Result that pairs a new UserState with error strings.
 */
package com.welredor.queryengine.queries

import com.welredor.queryengine.Event
import com.welredor.queryengine.PropertyType
import com.welredor.queryengine.interpreter.Interpreter

interface QueryManager<P> {
    fun init(userState: UserState, sessionId: String, eventsCache: List<Event<P>>): Result
    fun updateEnvironment(userState: UserState, environment: PartialEnvironment): Result
    fun process(userState: UserState, events: List<Event<P>>): Result
    val queryIds: Set<String>
    fun calculateDelta(stateMap: QueryStates, lastSent: QueryStates): JSON
    fun updateExternalState(userState: UserState, stateMap: JSON): Pair<Result, JSON>

    data class Result(val userState: UserState, val errors: List<String>)

    companion object {
        @JvmStatic
        fun <P> create(
            project: ProjectDefinition,
            propertyType: PropertyType<P>,
        ): QueryManager<P> {
            // The factory parses the project's queries for the given property type and passes them
            // to QueryManagerImpl.
            val interpreter = Interpreter(propertyType)
            val rawQueries = interpreter.parse(project.queries)

            // This metadata maps each query alias to its checksum.
            val metadata = project.queriesMetadata
            val queriesByEvent = project.queries.eventSegments
            return QueryManagerImpl(rawQueries, queriesByEvent, propertyType, metadata)
        }
    }
}
