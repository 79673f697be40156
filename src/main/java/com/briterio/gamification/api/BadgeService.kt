/*
 * Declares the Retrofit call that unlocks a badge in one game of a festival edition. Account
 * tokens and profile fields go in headers, while the festival, edition and game fill the path. The
 * returned Call runs only when executed or enqueued.
 */
package com.briterio.gamification.api

import java.util.HashMap

import retrofit2.Call
import retrofit2.http.Header
import retrofit2.http.POST
import retrofit2.http.Path
import retrofit2.http.QueryMap

interface BadgeService {

    /**
     * Retrofit leaves out any header whose value is null. The query map defaults to empty, which
     * adds no parameters.
     */
    @POST("events/{festivalRouteIdentifier}/editions/{editionRouteIdentifier}/games/{gameId}/badges/unlock")
    fun unlockBadge(
        @Header("x-account-token") userToken: String?,
        @Header("x-account-access-token") accessToken: String?,
        @Header("x-account-id-token") idToken: String?,
        @Header("x-app-user-id") appUserId: String,
        @Header("x-account-id") accountId: String?,
        @Header("x-account-email") email: String?,
        @Header("x-account-first-name") firstName: String?,
        @Header("x-account-last-name") lastName: String?,
        @Path("festivalRouteIdentifier") festivalRouteIdentifier: String,
        @Path("editionRouteIdentifier") editionRouteIdentifier: String,
        @Path("gameId") gameId: Int?,
        @QueryMap query: HashMap<String, String> = HashMap()
    ): Call<ApiBadge>
}
