/*
 * Retrofit interface that fetches the albums of one festival edition. Both route identifiers are
 * substituted into the path, and the child edition and page size go out as query parameters.
 */
package com.briterio.albums.model.api

import com.briterio.albums.model.entity.Album
import com.briterio.base.model.api.ApiResult
import retrofit2.Call
import retrofit2.http.GET
import retrofit2.http.Path
import retrofit2.http.Query

interface AlbumService {

    /**
     * The returned Call does nothing until the caller executes or enqueues it.
     */
    @GET("events/{festivalRouteIdentifier}/editions/{editionRouteIdentifier}/albums")
    fun getAlbums(
            @Path("festivalRouteIdentifier") festivalRouteIdentifier: String,
            @Path("editionRouteIdentifier") editionRouteIdentifier: String,
            @Query("child_edition") childEdition: String,
            @Query("max_per_page") maxPerPage: Int
    ): Call<ApiResult<Album>>
}
