package com.welredor.android.event.db.model

import java.util.Date

/**
 * A tracked event as stored until it is published.
 */
data class EventEntity(
    val name: String,
    val time: Date,
    val visitId: String?,
    val properties: Map<String, Any>
)
