/*
 * Serializable record that pairs a query's checksum and CRDT state with its boolean result and the
 * event names that activate each entity.
 */
package com.welredor.queryengine.queries

import com.welredor.queryengine.state.CRDTState
import com.welredor.queryengine.state.CRDTStateSerializer
import kotlinx.serialization.Serializable

/**
 * The state field is encoded with CRDTStateSerializer and defaults to CRDTState.Null when no value
 * is given.
 */
@Serializable
public data class QueryState(
    val checksum: Checksum,
    @Serializable(CRDTStateSerializer::class)
    val state: CRDTState = CRDTState.Null,
    val result: QueryResult,
    val activations: Map<ActivationEntity, Set<EventName>>
) {

    public fun segmentResult(): Boolean = result.result
}
