package com.welredor.android.engine.model

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class LookalikeData(
    val models: List<Model>
) {
    /** A lookalike model: the weight of each first party segment */
    @JsonClass(generateAdapter = true)
    data class Model(
        val id: String,
        val weights: Map<String, Double>
    )
}
