package com.welredor.queryengine.interpreter

import kotlinx.serialization.Serializable

/**
 * Query definitions as compiled for the interpreter: each query an expression over lookup tables,
 * and the queries to run for each event name.
 */
@Serializable
data class QueryDefinitions(
    val queries: Map<String, QJson>,
    val eventSegments: Map<String, List<String>> = emptyMap(),
    val literalsLookup: List<String> = emptyList(),
    val eventsLookup: List<String> = emptyList(),
    val propertiesLookup: List<List<String>> = emptyList(),
    val ahoCorasickLookup: List<List<Map<String, Int>>>? = null,
    val subexpressionsLookup: List<QJson>? = null,
)
