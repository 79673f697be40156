/*
 * Declares the Retrofit endpoint that fetches ticket types for a festival edition, wrapped in
 * ApiResult.
 */
package com.briterio.tickettypes.api

import com.briterio.base.model.api.ApiResult
import com.briterio.tickettypes.entity.TicketType
import retrofit2.Call
import retrofit2.http.GET
import retrofit2.http.Path
import retrofit2.http.Query

interface TicketTypesService {

	/**
	 * Both path segments and child_edition come from the caller, and pagesize is sent as
	 * max_per_page.
	 */
	@GET("events/{festivalRouteIdentifier}/editions/{editionRouteIdentifier}/tickettypes?")

	fun getTicketTypes(	@Path("festivalRouteIdentifier") festivalRouteIdentifier: String,
						@Path("editionRouteIdentifier") editionRouteIdentifier: String,
						@Query("child_edition") childEdition: String,
						@Query("max_per_page") pagesize: Int): Call<ApiResult<TicketType>>
}
