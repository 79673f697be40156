/*
 * Moshi serializes this through its JsonClass adapter, and consentItemId goes under the JSON name
 * universalConsentItemId.
 */
package com.belbebex.mobileconsents.networking.request

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass
import java.util.UUID

@JsonClass(generateAdapter = true)
data class ProcessingPurposeRequest(
        @Json(name = "consentGiven") val consentGiven: Boolean,
        @Json(name = "language") val language: String,
        @Json(name = "universalConsentItemId") val consentItemId: UUID
)
