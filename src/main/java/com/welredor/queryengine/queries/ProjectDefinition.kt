package com.welredor.queryengine.queries

import com.welredor.queryengine.interpreter.QueryDefinitions
import kotlinx.serialization.Serializable

/**
 * A project's queries and the checksum of each query by its id.
 */
@Serializable
data class ProjectDefinition(
    val queries: QueryDefinitions,
    val queriesMetadata: Map<QueryId, Checksum>,
)
