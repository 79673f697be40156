/*
 * Holds one user's query states, external CRDT states and effects, and keeps the data-provider
 * segments each query has activated in a separate mutable map. create splits the activations out
 * of a QueryStates into that map, setSegmentActivation adds to it, and getInternalStateMap merges
 * it back into copies of the query states.
 */
package com.welredor.queryengine.queries

import com.welredor.queryengine.state.CRDTState

data class UserState(
    internal val internalQueryStates: Map<QueryId, QueryState>,
    val externalStateMap: Map<ExternalDataSourceId, CRDTState>,
    val effects: QueryEffect,
    private val tpdActivations: MutableMap<QueryId, MutableMap<DataProviderId, MutableSet<DataProviderSegmentId>>>
) {
    fun getInternalStateMap(): QueryStates {
        val result = internalQueryStates.mapValues {
            // A query with no recorded activations gets an empty map, so its copy ends up with no
            // activations.
            val activations = tpdActivations[it.key]?.mapValues {
                it.value
            } ?: emptyMap()

            it.value.copy(activations = activations)
        }

        return QueryStates.create(result)
    }

    @Suppress("instancemethodname")
    internal fun setSegmentActivation(dpid: DataProviderId, tpdSegmentId: DataProviderSegmentId, queryCode: QueryId) {
        // Segments for a query not in internalQueryStates are silently ignored.
        if (internalQueryStates[queryCode] != null) {
            val activated = tpdActivations.getOrPut(queryCode) { mutableMapOf() }
            val forDpid = activated.getOrPut(dpid) { mutableSetOf() }

            // Adding the same segment twice has no effect because the segments are kept in a set.
            forDpid.add(tpdSegmentId)
        }
    }

    companion object {
        @JvmStatic
        fun create(
            internalStateMap: QueryStates,
            externalStateMap: Map<ExternalDataSourceId, CRDTState>,
            effects: QueryEffect
        ): UserState {
            val internalQueryStates = internalStateMap.queries
            // Each activation set is copied into a new mutable set, so later setSegmentActivation
            // calls never change the QueryStates passed in.
            val tpdActivations = internalStateMap.queries.mapValues {
                it.value.activations.mapValues {
                    it.value.toMutableSet()
                }.toMutableMap()
            }.toMutableMap()

            return UserState(internalQueryStates, externalStateMap, effects, tpdActivations)
        }
    }
}
