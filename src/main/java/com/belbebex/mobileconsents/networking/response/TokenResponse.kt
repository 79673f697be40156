/*
 * Holds a parsed token reply from the token_type, access_token and integer expires_in keys, all
 * required.
 */
package com.belbebex.mobileconsents.networking.response

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
internal data class TokenResponse(
    @Json(name = "token_type")
    val tokenType: String,
    @Json(name = "access_token")
    val accessToken: String,
    @Json(name = "expires_in")
    val expiresIn: Int
)
