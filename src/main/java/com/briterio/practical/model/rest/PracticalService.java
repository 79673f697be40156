/*
 * Retrofit declaration of the GET request for an edition's practical information, returned as an
 * ApiResult of Practical.
 */
package com.briterio.practical.model.rest;

import com.briterio.base.model.api.ApiResult;
import com.briterio.practical.model.entity.Practical;

import retrofit2.Call;
import retrofit2.http.GET;
import retrofit2.http.Path;
import retrofit2.http.Query;

public interface PracticalService {
	/**
	 * The route identifiers fill the path; Retrofit leaves a null editionChildEdition out of the
	 * query, while max_per_page is always sent.
	 */
	@GET("events/{festivalRouteIdentifier}/editions/{editionRouteIdentifier}/practicals")
	Call<ApiResult<Practical>> getPracticalData(@Path("festivalRouteIdentifier") String festivalRouteIdentifier, @Path("editionRouteIdentifier") String editionRouteIdentifier, @Query("child_edition") String editionChildEdition, @Query("max_per_page") int maxPerPage);
}
