/*
 * Holds one text in one language; both are required, non-null JSON strings.
 */
package com.belbebex.mobileconsents.networking.response

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
internal data class TextTranslationResponse(
    @Json(name = "language")
    val language: String,
    @Json(name = "text")
    val text: String,
)
