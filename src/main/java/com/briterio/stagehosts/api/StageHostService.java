/*
 * Retrofit interface that builds one GET request for the stage hosts of a festival edition. The
 * two route identifiers fill path segments, and childEdition and max_per_page go into the query
 * string.
 */
package com.briterio.stagehosts.api;

import com.briterio.base.model.api.ApiResult;
import com.briterio.stagehosts.entity.StageHost;

import retrofit2.Call;
import retrofit2.http.GET;
import retrofit2.http.Path;
import retrofit2.http.Query;

public interface StageHostService {

    /**
     * Calling this returns a Call that has not run yet; nothing is sent until the caller executes
     * or enqueues it.
     */
    @GET("events/{festivalRouteIdentifier}/editions/{editionRouteIdentifier}/stagehosts")
    Call<ApiResult<StageHost>> getStageHostData(
            @Path("festivalRouteIdentifier") String festivalRouteIdentifier,
            @Path("editionRouteIdentifier") String editionRouteIdentifier,
            @Query("child_edition") String childEdition,
            @Query("max_per_page") int max_per_page
    );
}
