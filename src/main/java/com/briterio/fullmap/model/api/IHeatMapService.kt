/*
 * Retrofit interface that fetches heat-map points for a festival and edition; Retrofit leaves out
 * the child_edition query when it is null.
 */
package com.briterio.fullmap.model.api

import com.briterio.fullmap.model.model.HeatMapPoints

import retrofit2.Response
import retrofit2.http.GET
import retrofit2.http.Path
import retrofit2.http.Query

interface IHeatMapService {

	@GET("events/{festivalRouteIdentifier}/editions/{editionRouteIdentifier}/heatmap/points")
	suspend fun getHeatMap(
		@Path("festivalRouteIdentifier") festivalRouteIdentifier: String,
		@Path("editionRouteIdentifier") editionRouteIdentifier: String,
		@Query("child_edition") child_edition: String?
	): Response<HeatMapPoints>

}
