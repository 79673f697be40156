/*
 * Declares the Retrofit GET for one festival's edition cards. Both identifiers fill the path, a
 * null childEdition or segmentToken drops that query parameter, and the Call runs only when
 * executed or enqueued.
 */
package com.briterio.cards.model.api

import com.briterio.base.model.api.ApiResult
import retrofit2.Call
import retrofit2.http.GET
import retrofit2.http.Path
import retrofit2.http.Query

interface CardsService {
    @GET("events/{festivalRouteIdentifier}/editions/{editionRouteIdentifier}/cards")
    fun getCards(@Path("festivalRouteIdentifier") festivalRouteIdentifier:String,
                 @Path("editionRouteIdentifier") editionRouteIdentifier:String,
                 @Query("child_edition") childEdition: String?,
                 @Query("segments") segmentToken: String?): Call<ApiResult<ApiCard>>
}
