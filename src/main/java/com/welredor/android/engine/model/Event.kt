package com.welredor.android.engine.model

import com.squareup.moshi.JsonClass

/**
 * An event as the script reads it.
 */
@JsonClass(generateAdapter = true)
data class Event(
    val name: String,
    val time: Long,
    val sessionId: String?,
    val viewId: String?,
    val properties: Map<String, Any?>
)
