/*
 * Declares the Retrofit call that reports an emergency for one festival edition. Account identity
 * travels in x-account-* headers. The edition is chosen by two path segments. The code, device,
 * user, location and channel go as query parameters. The returned Call sends nothing until it is
 * executed or enqueued, and then yields an EmergencyResponse.
 */
package com.briterio.emergencybutton.service

import retrofit2.Call
import retrofit2.http.Header
import retrofit2.http.POST
import retrofit2.http.Path
import retrofit2.http.Query

interface IEmergencyService {
    /**
     * Retrofit skips null header and query values, so a missing token, account field or coordinate
     * just drops that parameter; the app user id is passed twice, as a header and as a query
     * value, from separate arguments.
     */
    @POST("events/{festivalRouteIdentifier}/editions/{editionRouteIdentifier}/emergency/create")
    fun postCreateEmergency(
        @Header("x-account-token") userToken: String?,
        @Header("x-account-access-token") accessToken: String?,
        @Header("x-account-id-token") idToken: String?,
        @Header("x-app-user-id") appUserIdHeader: String,
        @Header("x-account-id") accountId: String?,
        @Header("x-account-email") email: String?,
        @Header("x-account-first-name") firstName: String?,
        @Header("x-account-last-name") lastName: String?,

        @Path("festivalRouteIdentifier") festivalRouteIdentifier: String,
        @Path("editionRouteIdentifier") editionRouteIdentifier: String,

        @Query("code") validationCode: String,
        @Query("cc_device_id") pelvevikDeviceId: String,
        @Query("app_user_id") appUserId: String,
        @Query("latitude") latitude: String?,
        @Query("longitude") longitude: String?,
        @Query("channel") channel: String
    ): Call<EmergencyResponse>
}
