/*
 * Wraps a map from query name to QueryState and derives the non-empty activations per name, the
 * names whose segment result is true, and a JSON string of the map.
 */
package com.welredor.queryengine.queries

import kotlinx.serialization.encodeToString
import kotlinx.serialization.json.Json

internal class QueryStatesImpl(
    override val queries: Map<String, QueryState>,
) : QueryStates() {
    /**
     * Names with empty activations are left out rather than mapped to an empty map.
     */
    override fun tpdActivations(): Map<String, Map<String, Set<String>>> =
        queries.entries.asSequence()
            .filter { it.value.activations.isNotEmpty() }
            .associate { it.key to it.value.activations }

    override fun segments(): Set<String> =
        queries.entries.asSequence()
            .filter { it.value.segmentResult() }
            .map { it.key }
            .toSet()

    override fun serialize(): String = Json.encodeToString(queries)
}
