/*
 * Serializable holder for a query's single boolean outcome.
 */
package com.welredor.queryengine.queries

import kotlinx.serialization.Serializable

@Serializable
public data class QueryResult(
    val result: Boolean
)
