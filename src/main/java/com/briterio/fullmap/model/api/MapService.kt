/*
 * Retrofit interface whose Call, once executed or enqueued by the caller, loads an edition's maps
 * wrapped in ApiResult, sending child_edition and max_per_page as query parameters.
 */
package com.briterio.fullmap.model.api

import com.briterio.base.model.api.ApiResult
import com.briterio.fullmap.model.pojo.ApiMap

import retrofit2.Call
import retrofit2.http.GET
import retrofit2.http.Path
import retrofit2.http.Query

interface MapService {

    @GET("events/{festivalRouteIdentifier}/editions/{editionRouteIdentifier}/maps")
    fun getMapOptions(
		@Path("festivalRouteIdentifier") festivalRouteIdentifier: String,
		@Path("editionRouteIdentifier") editionRouteIdentifier: String,
		@Query("child_edition") childEdition: String,
		@Query("max_per_page") maxPerPage: Int
	): Call<ApiResult<ApiMap>>
}
