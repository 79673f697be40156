package com.welredor.queryengine.queries

import com.welredor.queryengine.PJson
import kotlinx.serialization.decodeFromString

/**
 * Represents a collection of segment states.
 */
public sealed class QueryStates {

    /**
     * Returns a set of segment ids present in the states.
     */
    public abstract fun segments(): QueryNames

    /**
     * Returns a map of ThirdPartyData activations
     * from ThirdPartyData entity ids to sets of Event Entity IDs that activate them
     * for each segment in the states
     */
    public abstract fun tpdActivations(): Map<QueryName, Map<ActivationEntity, Set<EventName>>>

    /**
     * Serializes the segment states to a string representation.
     *
     * @return The serialized segment states as a string.
     */
    public abstract fun serialize(): String

    /**
     * Internal, so other modules only see segments, activations and serialized text; deserialize
     * fills this map.
     */
    internal abstract val queries: Map<QueryName, QueryState>

    /**
     * deserialize decodes a plain map of query names to QueryState with the shared PJson settings,
     * and malformed input throws rather than yielding empty states.
     */
    public companion object {

        /**
         * Create [QueryStates] from map of [QueryState] by their ids.
         */
        public fun create(queries: Map<QueryName, QueryState>): QueryStates = QueryStatesImpl(queries = queries)

        /**
         * Deserializes the segment states from a string representation.
         *
         * @param data The serialized segment states as a string.
         * @return The deserialized segment states.
         */
        @JvmStatic
        public fun deserialize(data: String): QueryStates = QueryStatesImpl(
            queries = PJson.json.decodeFromString(data)
        )
    }
}
