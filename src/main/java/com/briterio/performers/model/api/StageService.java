/*
 * Declares a Retrofit endpoint that fetches the stages of one festival edition, wrapped in
 * ApiResult. It has the same path and query parameters as the artist request.
 */
package com.briterio.performers.model.api;

import com.briterio.base.model.api.ApiResult;
import com.briterio.performers.model.database.entity.Stage;

import retrofit2.Call;
import retrofit2.http.GET;
import retrofit2.http.Path;
import retrofit2.http.Query;

public interface StageService
{
    /**
     * Unlike the artist request, no include_related flag is sent. child_edition and max_per_page
     * become query parameters.
     */
    @GET("events/{festivalRouteIdentifier}/editions/{editionRouteIdentifier}/stages")
    Call<ApiResult<Stage>> getStages(@Path("festivalRouteIdentifier") String festivalRouteIdentifier,
                                     @Path("editionRouteIdentifier") String editionRouteIdentifier,
                                     @Query("child_edition") String childEdition,
                                     @Query("max_per_page") int maxPerPage
    );
}
