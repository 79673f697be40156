/*
 * Declares the Retrofit GET that lists a festival edition's games, filtered by child_edition and
 * capped at maxPerPage items per page, with the games wrapped in ApiResult.
 */
package com.briterio.gamification.api

import com.briterio.base.model.api.ApiResult

import retrofit2.Call
import retrofit2.http.GET
import retrofit2.http.Path
import retrofit2.http.Query

interface GamesService {

    @GET("events/{festivalRouteIdentifier}/editions/{editionRouteIdentifier}/games")
    fun getGames(
        @Path("festivalRouteIdentifier") festivalRouteIdentifier: String,
        @Path("editionRouteIdentifier") editionRouteIdentifier: String,
        @Query("child_edition") childEdition: String,
        @Query("max_per_page") maxPerPage: Int
    ): Call<ApiResult<ApiGame>>
}
