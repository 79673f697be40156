/*
 * Declares a Retrofit endpoint that fetches the artists of one festival edition, wrapped in
 * ApiResult. Retrofit builds the implementation, and the caller executes the returned Call.
 */
package com.briterio.performers.model.api;

import com.briterio.base.model.api.ApiResult;
import com.briterio.performers.model.database.entity.Artist;

import retrofit2.Call;
import retrofit2.http.GET;
import retrofit2.http.Path;
import retrofit2.http.Query;

public interface ArtistService
{
    /**
     * include_related=true is fixed in the URL. The two route identifiers fill the path segments,
     * and child_edition and max_per_page go into the query string.
     */
    @GET("events/{festivalRouteIdentifier}/editions/{editionRouteIdentifier}/artists?include_related=true")
    Call<ApiResult<Artist>> getArtists(@Path("festivalRouteIdentifier") String festivalRouteIdentifier,
                                       @Path("editionRouteIdentifier") String editionRouteIdentifier,
                                       @Query("child_edition") String childEdition,
                                       @Query("max_per_page") int maxPerPage
    );
}
