package com.welredor.android.engine.model

import com.squareup.moshi.JsonClass

/**
 * What the script knows of the user besides events; only the parts given are updated.
 *
 * @param session the current session id
 * @param all segments by data provider ("1p" for first party), each segment id to membership
 * @param s2s lookalike models by id, each the weights by data provider and segment
 */
@JsonClass(generateAdapter = true)
data class Environment(
    val session: String? = null,
    val all: Map<String, Map<String, Boolean>>? = null,
    val s2s: Map<String, Map<String, Map<String, Double>>>? = null
)
