/*
 * Declares the Retrofit endpoint that fetches the Android notifications of one festival edition,
 * optionally narrowed to a child edition, as a paged result.
 */
package com.briterio.notification.api

import com.briterio.base.model.api.ApiResult
import com.briterio.notification.entity.PushNotification
import retrofit2.Call
import retrofit2.http.GET
import retrofit2.http.Path
import retrofit2.http.Query

interface IPushNotificationService {

    /**
     * Retrofit omits child_edition when childEdition is null; pagesize is sent as max_per_page.
     */
    @GET("events/{festivalRouteIdentifier}/editions/{editionRouteIdentifier}/notifications?platform=android")
    fun getNotifications(
        @Path("festivalRouteIdentifier") festivalRouteIdentifier: String,
        @Path("editionRouteIdentifier") editionRouteIdentifier: String,
        @Query("child_edition") childEdition: String?,
        @Query("max_per_page") pagesize: Int
    ): Call<ApiResult<PushNotification>>
}
