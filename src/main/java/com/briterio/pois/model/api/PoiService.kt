/*
 * Retrofit declaration of the GET request for an edition's points of interest, returned as an
 * ApiResult of Poi.
 */
package com.briterio.pois.model.api

import com.briterio.base.model.api.ApiResult
import com.briterio.pois.model.database.entity.Poi
import retrofit2.Call
import retrofit2.http.GET
import retrofit2.http.Path
import retrofit2.http.Query

interface PoiService {
    /**
     * Both route identifiers fill the path; Retrofit leaves out a null childEdition, while
     * max_per_page is always sent.
     */
    @GET("events/{festivalRouteIdentifier}/editions/{editionRouteIdentifier}/pois")
    fun getPois(@Path("festivalRouteIdentifier") festivalRouteIdentifier: String,
                @Path("editionRouteIdentifier") editionRouteIdentifier: String,
                @Query("child_edition") childEdition: String?,
                @Query("max_per_page") maxPerPage: Int): Call<ApiResult<Poi>>
}
