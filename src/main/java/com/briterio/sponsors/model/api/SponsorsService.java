/*
 * Declares the Retrofit call that fetches the sponsors of one festival edition: the two
 * identifiers fill the URL path, and the child edition and page size go into the query string.
 */
package com.briterio.sponsors.model.api;

import com.briterio.base.model.api.ApiResult;
import com.briterio.sponsors.model.entity.Sponsors;

import retrofit2.Call;
import retrofit2.http.GET;
import retrofit2.http.Path;
import retrofit2.http.Query;

public interface SponsorsService {
	@GET("events/{festivalRouteIdentifier}/editions/{editionRouteIdentifier}/sponsors")
	Call<ApiResult<Sponsors>> getSponsorsData(@Path("festivalRouteIdentifier") String festivalRouteIdentifier, @Path("editionRouteIdentifier") String editionRouteIdentifier, @Query("child_edition") String editionChildEdition, @Query("max_per_page") int maxPerPage);
}
