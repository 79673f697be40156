package com.welredor.android.engine.model

import com.squareup.moshi.JsonClass

/**
 * The state of one query (a segment) as the script reports it.
 */
sealed class QueryState {
    abstract val checksum: String
    abstract val result: Boolean

    /** A query run over the user's events on the device; its CRDT state is kept as JSON */
    @JsonClass(generateAdapter = true)
    data class EventSyncQueryState(
        override val checksum: String,
        val state: Any?,
        override val result: Boolean
    ) : QueryState()

    /** A query whose state is synced with the server */
    @JsonClass(generateAdapter = true)
    data class StateSyncQueryState(
        override val checksum: String,
        override val result: Boolean
    ) : QueryState()
}

/** The segment numbers (query ids) whose query holds */
fun Map<String, QueryState>.segments(): List<Int> =
    filterValues { it.result }.keys.mapNotNull { it.toIntOrNull() }.sorted()
