/*
 * Hands query evaluation to a QueryWorker and CRDT delta and join work to a Munger that both
 * share. Every state operation goes through doOperation, which turns a thrown error into an error
 * string and merges the worker's returned states into the user's internal states. Outgoing state
 * is limited to queries with a known checksum and cut down to a delta against what was last sent.
 * Incoming external state is keyed by checksum, and only entries that match the current checksum
 * are joined into the stored external map.
 */
package com.welredor.queryengine.queries

import com.welredor.queryengine.Event
import com.welredor.queryengine.PropertyType
import com.welredor.queryengine.state.CRDTState
import com.welredor.queryengine.state.Munger
import com.welredor.queryengine.state.Serialize
import kotlinx.serialization.ExperimentalSerializationApi
import kotlinx.serialization.decodeFromString
import kotlinx.serialization.encodeToString
import kotlinx.serialization.json.Json
import kotlinx.serialization.json.JsonElement

@OptIn(ExperimentalSerializationApi::class)
internal class QueryManagerImpl<P>(
    rawQueries: Map<String, ExternalQuery<P>>,
    queriesByEvent: Map<String, List<String>>,
    propertyType: PropertyType<P>,
    private val queryMetadataMap: Map<String, String>,
) : QueryManager<P> {
    /**
     * The worker and the delta and join code here use this same Munger instance.
     */
    private val munger = Munger()
    private val queryWorker: QueryWorker<P> = QueryWorker(rawQueries, queryMetadataMap, queriesByEvent, propertyType, munger)

    /**
     * The queries that exist are exactly the metadata keys, each an alias mapped to a checksum.
     */
    override val queryIds: Set<String>
        get() = queryMetadataMap.keys

    override fun init(userState: UserState, sessionId: String, eventsCache: List<Event<P>>): QueryManager.Result = doOperation(userState) {
        queryWorker.bootstrap(
            userState.internalQueryStates,
            userState.externalStateMap,
            userState.effects,
            PartialEnvironment(sessionId = sessionId),
            eventsCache,
        )
    }

    override fun updateEnvironment(userState: UserState, environment: PartialEnvironment): QueryManager.Result = doOperation(userState) {
        // An environment equal to the all-default PartialEnvironment carries no change, so only
        // external state is applied again. Any other environment runs the full update with a
        // callback that records activations on the user state.
        if (environment == PartialEnvironment()) {
            queryWorker.updateExternalState(userState.internalQueryStates, userState.externalStateMap, userState.effects)
        } else {
            queryWorker.updateEnvironment(
                userState.internalQueryStates,
                userState.externalStateMap,
                userState.effects,
                environment,
                setSegmentActivationWithStateMap(userState),
            )
        }
    }

    override fun process(userState: UserState, events: List<Event<P>>): QueryManager.Result = doOperation(userState) {
        queryWorker.processMany(
            userState.internalQueryStates,
            userState.externalStateMap,
            userState.effects,
            events,
        )
    }

    /**
     * A bound method reference, so activations reach this particular userState instance.
     */
    internal fun setSegmentActivationWithStateMap(userState: UserState): ((String, String, String) -> Unit) = userState::setSegmentActivation

    private fun doOperation(
        userState: UserState,
        op: () -> QueryWorker.Result,
    ): QueryManager.Result {
        val result = try {
            op()
        } catch (e: Throwable) {
            QueryWorker.Result.create(
                mapOf(),
                listOf("Error executing operation: $e"),
            )
        }
        return QueryManager.Result(
            userState = userState.copy(
                internalQueryStates = userState.internalQueryStates.merge(result.queries),
            ),
            errors = result.errors,
        )
    }

    override fun calculateDelta(stateMap: QueryStates, lastSent: QueryStates): JSON {
        val delta: Map<String, Map<String, CRDTState>> = buildMap {
            stateMap.queries.forEach { (queryAlias, queryState) ->
                val checksum = queryMetadataMap[queryAlias]
                if (checksum != null) {
                    val lastState = lastSent.queries[queryAlias]
                    val state = queryState.state

                    // If nothing was sent before, or the checksum has changed, the receiver's copy
                    // belongs to another query definition and the whole state is sent. For
                    // example, current checksum "b" against last-sent "a" sends everything.
                    val delta = if (lastState == null || lastState.checksum != checksum) {
                        state
                    } else {
                        munger.delta(state, lastState.state)
                    }

                    // Unchanged queries give CRDTState.Null and are left out of the JSON.
                    if (delta != CRDTState.Null) {
                        val crdtValue = mapOf(checksum to delta)
                        put(queryAlias, crdtValue)
                    }
                }
            }
        }
        return Json.encodeToString<Map<String, Map<String, CRDTState>?>>(delta)
    }

    override fun updateExternalState(userState: UserState, stateMap: JSON): Pair<QueryManager.Result, JSON> {
        // The literal JSON null counts as no deltas.
        val deltas: Map<String, Map<String, CRDTState>?> = if (stateMap == "null") {
            mapOf()
        } else {
            Json.decodeFromString(stateMap)
        }

        val crdtStates = deltas.mapNotNull { (queryAlias, checksumWithState) ->
            val checksum = queryMetadataMap[queryAlias]
            checksum?.let {
                // An entry keyed by a stale checksum gives null here and is dropped.
                val state = checksumWithState?.get(checksum)
                state?.let {
                    queryAlias to state
                }
            }
        }.toMap()

        val oldStateMap = userState.externalStateMap

        val errors = mutableListOf<String>()
        val newStateMap = oldStateMap.merge(crdtStates).mapValues { entry ->
            val (k, v) = entry

            // Existing keys are joined with their old value. If the join fails, the old value is
            // kept and an error is recorded, and the rest of the update goes on.
            oldStateMap[k]?.let { existing ->
                try {
                    munger.join(v, existing)
                } catch (e: Throwable) {
                    errors.add("Failed to join external state. Had $existing, received $v. $e")

                    existing
                }
            } ?: v
        }

        // Returns the updated user state together with the whole new external map serialized as
        // JSON.
        return QueryManager.Result(
            userState = userState.copy(externalStateMap = newStateMap),
            errors,
        ) to Json.encodeToString<Map<String, JsonElement>>(newStateMap.mapValues { Serialize.toJson(it.value) })
    }
}
