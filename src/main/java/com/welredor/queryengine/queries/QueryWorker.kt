/*
 * Keeps query states current: each event, environment change or external state change picks the
 * affected queries, lifts the event into a CRDT state, appends it with the Munger and reinterprets
 * the query into a result. The public entry points first write session, view, segments and
 * lookalike models into the shared QueryEffect, then go through process, which selects queries,
 * applies segment transitions and interprets each query in turn. States come in and go out as maps
 * keyed by query id. A query that throws keeps its previous state, and its error text is collected
 * into Result.
 */
package com.welredor.queryengine.queries

import com.welredor.queryengine.PropertyType
import com.welredor.queryengine.state.CRDTState
import com.welredor.queryengine.state.Munger

class QueryWorker<J>(
    private val rawQueries: Map<String, ExternalQuery<J>>,
    private val queryMetadataMap: Map<String, String>,
    private val queriesByEvent: Map<String, List<String>>,
    private val propertyType: PropertyType<J>,
    private val munger: Munger
) {
    /**
     * Placeholder event for environment and external-state updates: it has no properties, zero
     * time and null ids, and it is not a SegmentEntry or SegmentExit event, so no segment
     * transition is applied.
     */
    private val emptyEvent =
        object : com.welredor.queryengine.Event<J> {
            override val name: String = ""

            override fun getProperty(path: List<String>): J? = null

            override fun getProperty_(path: List<String>): J? = null

            override val time: Long = 0
            override val sessionId: String? = null
            override val viewId: String? = null
        }

    /**
     * Rebuilds every query whose cached checksum differs from queryMetadataMap and replays
     * eventsCache over only those queries, then lays them over cachedStateMap; cached entries
     * whose checksums match pass through untouched.
     */
    fun bootstrap(
        cachedStateMap: Map<String, QueryState>,
        externalStateMap: Map<String, CRDTState>,
        effects: QueryEffect,
        environment: PartialEnvironment,
        eventsCache: List<com.welredor.queryengine.Event<J>>
    ): Result {
        effects.currentSession = environment.sessionId
        effects.currentView = environment.viewId
        effects.segmentsArray = segmentMapToArray(environment.segments ?: mapOf())
        effects.lookalikeModels = environment.lookalikeModels ?: mapOf()
        // A do-nothing activation callback, so events replayed during bootstrap report no
        // activations; updateEnvironment installs the real callback.
        effects.setSegmentActivation = { _, _, _ -> }

        // Queries whose cached checksum is missing or stale start again from an empty state
        val uncached =
            queryMetadataMap
                .mapNotNull { (id, checksum) ->
                    val cachedChecksum = cachedStateMap[id]?.checksum
                    // A missing cache entry gives null, which never equals a String checksum, so
                    // new queries are rebuilt too; ids with no raw query are dropped.
                    if (cachedChecksum != checksum) {
                        val query = rawQueries[id]

                        if (query != null) {
                            val initial = CRDTState.Null
                            id to
                                QueryState(
                                    checksum,
                                    initial,
                                    query.interpret(initial, effects),
                                    mapOf()
                                )
                        } else {
                            null
                        }
                    } else {
                        null
                    }
                }
                .toMap()

        // With no cached events, stale queries keep the result interpreted from the empty state;
        // with events but nothing stale, the cache is returned as it is.
        return if (eventsCache.isEmpty()) {
            Result.create(cachedStateMap.merge(uncached))
        } else if (uncached.isNotEmpty()) {
            // The Bootstrap strategy keeps only ids found in uncached, so only stale queries
            // replay; process returns its whole input map, so results.queries covers every
            // uncached id.
            val results = processMany(uncached, externalStateMap, effects, eventsCache, QueryProcessStrategy.Bootstrap)
            Result.create(cachedStateMap.merge(results.queries), results.errors)
        } else {
            Result.create(cachedStateMap)
        }
    }

    fun updateEnvironment(
        internalStateMap: Map<String, QueryState>,
        externalStateMap: Map<String, CRDTState>,
        effects: QueryEffect,
        partialEnvironment: PartialEnvironment,
        setSegmentActivationFunction: (String, String, String) -> Unit
    ): Result {
        // Segments are merged only when the partial environment carries them, e.g.
        // {"1p":{"3":true}} plus {"1p":{"4":true}} gives {"1p":{"3":true,"4":true}}; otherwise the
        // current map stays.
        val combinedSegments =
            partialEnvironment.segments?.let { monoidSegmentMap.append(effects.segments, it) }
                ?: effects.segments

        partialEnvironment.viewId?.also { effects.currentView = it }
        partialEnvironment.sessionId?.also { effects.currentSession = it }
        partialEnvironment.lookalikeModels?.also { effects.lookalikeModels = it }

        effects.segments = combinedSegments
        // The array view is rebuilt only when segments changed, which keeps it in step with
        // effects.segments.
        effects.segmentsArray =
            partialEnvironment.segments?.let { segmentMapToArray(combinedSegments) }
                ?: effects.segmentsArray

        effects.setSegmentActivation = setSegmentActivationFunction

        return process(
            internalStateMap,
            externalStateMap,
            effects,
            emptyEvent,
            QueryProcessStrategy.UpdateEnvironment
        )
    }

    fun updateExternalState(
        internalStateMap: Map<String, QueryState>,
        externalStateMap: Map<String, CRDTState>,
        effects: QueryEffect
    ): Result {
        return process(
            internalStateMap,
            externalStateMap,
            effects,
            emptyEvent,
            QueryProcessStrategy.UpdateExternalState
        )
    }

    /**
     * Handles events in order, passing each process call the input states overlaid with everything
     * produced so far, so later events build on earlier ones, and collects the errors from every
     * event. Once any event has run, the result holds all input queries, but an empty events list
     * yields an empty map.
     */
    fun processMany(
        internalStateMap: Map<String, QueryState>,
        externalStateMap: Map<String, CRDTState>,
        effects: QueryEffect,
        events: List<com.welredor.queryengine.Event<J>>,
        processStrategy: QueryProcessStrategy = QueryProcessStrategy.Event
    ): Result {
        val errors = mutableListOf<String>()
        val queries = mutableMapOf<String, QueryState>()

        events.forEach {
            val result = process(
                internalStateMap.merge(queries),
                externalStateMap,
                effects,
                it,
                processStrategy
            )
            queries.putAll(result.queries)
            errors.addAll(result.errors)
        }

        return Result.create(queries, errors)
    }

    data class Result(val queries: Map<String, QueryState>, val errors: List<String>) {
        companion object {
            internal fun create(queries: Map<String, QueryState>, errors: List<String> = listOf()): Result =
                Result(queries, errors)
        }
    }

    private fun interpret(
        event: com.welredor.queryengine.Event<J>,
        effect: QueryEffect,
        externalStateMap: Map<String, CRDTState>,
        queryId: String,
        queryState: QueryState
    ): QueryState {
        val query = rawQueries[queryId]
            ?: throw IllegalStateException("No query found with id: $queryId")
        // An event that the query does not lift contributes CRDTState.Null to the append.
        val lifted = (query.lift(event, effect) ?: CRDTState.Null)
        val updated = munger.append(queryState.state, lifted)
        // External state is appended only for evaluation; the stored state is kept without it, so
        // the external state is not folded into the internal state on every call.
        val crdtState = externalStateMap[queryId]?.let {
            munger.append(updated, it)
        } ?: updated
        return query.interpret(crdtState, effect).let {
            // Checksum and activations carry over unchanged.
            QueryState(queryState.checksum, updated, it, queryState.activations)
        }
    }

    enum class QueryProcessStrategy {
        Event,
        Bootstrap,
        UpdateExternalState,
        UpdateEnvironment
    }

    private fun process(
        internalStateMap: Map<String, QueryState>,
        externalStateMap: Map<String, CRDTState>,
        effects: QueryEffect,
        event: com.welredor.queryengine.Event<J>,
        processStrategy: QueryProcessStrategy
    ): Result {
        val errors = mutableListOf<String>()

        val queries = mutableMapOf<String, QueryState>()

        val relevantQueries =
            queriesToProcess(
                processStrategy,
                queriesByEvent,
                internalStateMap,
                externalStateMap,
                event
            )

        // Transitions are written into effects before any query is interpreted, so this event's
        // queries already see the new segment membership.
        updateWithTransitionsIfRequired(event, effects)

        // An id listed twice is interpreted twice from the same input state, and the later result
        // replaces the earlier one.
        relevantQueries.forEach {
            // A query with no stored state starts from Null with a false result; a missing
            // checksum throws outside the try below and aborts the whole call.
            val queryState =
                internalStateMap[it] ?: QueryState(
                    queryMetadataMap[it] ?: error("No checksum found for id: $it"),
                    CRDTState.Null,
                    QueryResult(false),
                    mapOf()
                )

            try {
                val updatedState =
                    interpret(event, effects, externalStateMap, it, queryState)
                queries[it] = updatedState
            } catch (e: Throwable) {
                errors.add("Failed to interpret query $it, Got $e")
                queries[it] = queryState
            }
        }

        return Result.create(internalStateMap.merge(queries), errors)
    }

    /**
     * Returns null for any other event name, or when segment_number is absent or
     * propertyType.asNumber gives null.
     */
    private fun segmentNumberIfTransitionEvent(event: com.welredor.queryengine.Event<J>): Int? {
        return if (event.name == "SegmentEntry" || event.name == "SegmentExit") {
            event.getProperty_(listOf("segment_number"))
                ?.let(propertyType::asNumber)?.toInt()
        } else null
    }

    private fun updateWithTransitionsIfRequired(
        event: com.welredor.queryengine.Event<J>,
        it: QueryEffect
    ) {
        segmentNumberIfTransitionEvent(event)?.also { segNumber ->
            val existing = it.segments
            // Copies leave the existing maps unchanged. SegmentEntry with segment_number 7 on
            // {"1p":{"2":true}} gives {"1p":{"2":true,"7":true}}, while SegmentExit would set "7"
            // to false.
            val updated = mutableMapOf<String, Map<String, Boolean>>().apply {
                putAll(existing)
                val first = this["1p"]
                val copiedFirst = mutableMapOf<String, Boolean>().apply {
                    putAll(first ?: mapOf())
                    this[segNumber.toString()] = event.name == "SegmentEntry"
                }
                this["1p"] = copiedFirst
            }.toMap()
            it.segments = updated
            it.segmentsArray = segmentMapToArray(updated)
        }
    }

    private fun queriesToProcess(
        processStrategy: QueryProcessStrategy,
        queriesByEvent: Map<String, List<String>>,
        internalStateMap: Map<String, QueryState>,
        externalStateMap: Map<String, CRDTState>,
        event: com.welredor.queryengine.Event<J>
    ) = when (processStrategy) {
        // An event name with no registered queries yields none.
        QueryProcessStrategy.Event -> queriesByEvent[event.name] ?: listOf()
        // Only queries present in internalStateMap are processed, which during bootstrap means the
        // stale ones.
        QueryProcessStrategy.Bootstrap -> queriesByEvent[event.name]?.filter(
            internalStateMap::containsKey
        )
            ?: listOf()
        // External ids without a checksum in queryMetadataMap are skipped.
        QueryProcessStrategy.UpdateExternalState -> externalStateMap.keys.filter(
            queryMetadataMap::containsKey
        )
        // The three lists are concatenated, so a query registered under several of these keys
        // appears more than once.
        QueryProcessStrategy.UpdateEnvironment -> {
            val lookalike = queriesByEvent["!UpdateLookalikeModels"]
            val segments = queriesByEvent["!UpdateSecondPartyData"]
            val triPData = queriesByEvent["!UpdateThirdPartyData"]
            val allEnvironmentUpdates: MutableList<String> = mutableListOf()
            allEnvironmentUpdates.addAll(lookalike ?: listOf())
            allEnvironmentUpdates.addAll(segments ?: listOf())
            allEnvironmentUpdates.addAll(triPData ?: listOf())
            allEnvironmentUpdates
        }
    }

    /**
     * Keeps, for each outer key, only the inner keys whose flag is true:
     * {"1p":{"3":true,"4":false}} becomes {"1p":["3"]}.
     */
    private fun segmentMapToArray(segmentMap: Map<String, Map<String, Boolean>>) = segmentMap.mapValues {
        it.value.asSequence().filter(Map.Entry<String, Boolean>::value).map { it.key }.toList()
    }

    private val monoidSegmentMap = object : QueryMonoid<Map<String, Map<String, Boolean>>> {
        override val identity: Map<String, Map<String, Boolean>> = mapOf()

        override fun append(
            a: Map<String, Map<String, Boolean>>,
            b: Map<String, Map<String, Boolean>>
        ): Map<String, Map<String, Boolean>> {
            // Outer keys from both sides survive; for a shared key the inner maps are merged with
            // b's flags winning, so {"3":true} with {"3":false} gives {"3":false}.
            return a + b.mapValues { (key, value) ->
                a[key]?.merge(value) ?: value
            }
        }
    }
}
