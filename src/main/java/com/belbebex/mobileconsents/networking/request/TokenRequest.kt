/*
 * Carries a token request's three strings, each sent under the snake_case JSON key given by its
 * @Json name.
 */
package com.belbebex.mobileconsents.networking.request

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
internal data class TokenRequest(
        @Json(name = "client_id") val clientId: String,
        @Json(name = "client_secret") val clientSecret: String,
        @Json(name = "grant_type") val grantType: String
)
