/*
 * Retrofit endpoint that lists the regions of one event edition.
 */
package com.briterio.regions.model.api

import com.briterio.base.model.api.ApiResult
import retrofit2.Call
import retrofit2.http.GET
import retrofit2.http.Path
import retrofit2.http.Query

interface RegionService {
    /**
     * Both path segments come from the route identifiers, and pageSize is sent as max_per_page.
     * The returned Call does nothing until it is executed or enqueued.
     */
    @GET("events/{event_identifier}/editions/{edition_identifier}/regions")
    fun getRegions(@Path("event_identifier")
                   festivalRouteIdentifier: String,
                   @Path("edition_identifier")
                   editionRouteIdentifier: String,
                   @Query("max_per_page")
                   pageSize: Int
    ): Call<ApiResult<ApiRegion>>
}
