/*
 * Declares Retrofit calls to the token endpoint. One exchanges an authorization code and PKCE code
 * verifier for tokens, and the other trades a refresh token for new ones. Both form-encode their
 * fields and return the parsed OAuthResponse inside a Response.
 */
package com.briterio.spotify.authentication.service

import com.google.gson.annotations.SerializedName
import retrofit2.Response
import retrofit2.http.Field
import retrofit2.http.FormUrlEncoded
import retrofit2.http.POST

interface ISpotifyAuthService {
    /**
     * grant_type defaults to authorization_code, so callers pass only the code, redirect URI,
     * client id and verifier.
     */
    @FormUrlEncoded
    @POST("/api/token")
    suspend fun requestAccessToken(@Field("code") code: String, @Field("redirect_uri") redirectUri: String, @Field("client_id") clientId: String, @Field("code_verifier") codeVerifier: String, @Field("grant_type") grantType: String = "authorization_code"): Response<OAuthResponse>

    @FormUrlEncoded
    @POST("/api/token")
    suspend fun refreshAccessToken(@Field("refresh_token") refreshToken: String, @Field("client_id") clientId: String, @Field("grant_type") grantType: String = "refresh_token"): Response<OAuthResponse>

    /**
     * Every field is nullable, so callers must check each one before use.
     */
    data class OAuthResponse(
            @SerializedName("access_token") val accessToken: String?,
            @SerializedName("token_type") val tokenType: String?,
            @SerializedName("refresh_token") val refreshToken: String?,
            @SerializedName("scope") val scope: String?,
            @SerializedName("expires_in") val expiresIn: Int?
    )
}
