/*
 * Declares the Retrofit call that fetches an edition's playlists, each parsed into an ApiPlaylist
 * inside an ApiResult.
 */
package com.briterio.playlist.model.api

import com.briterio.base.model.api.ApiResult
import retrofit2.Call
import retrofit2.http.GET
import retrofit2.http.Path
import retrofit2.http.Query

interface PlaylistService {
	/**
	 * Returns an unstarted Call, and Retrofit leaves out child_edition when childEdition is null.
	 */
	@GET("events/{festivalRouteIdentifier}/editions/{editionRouteIdentifier}/playlists")
	fun getPlaylists(
		@Path("festivalRouteIdentifier") festivalRouteIdentifier: String,
		@Path("editionRouteIdentifier") editionRouteIdentifier: String,
		@Query("child_edition") childEdition: String?,
		@Query("max_per_page") maxPerPage: Int
	): Call<ApiResult<ApiPlaylist>>
}
