/*
 * Retrofit call that fetches one edition by its festival and edition route identifiers; the caller
 * executes the returned Call.
 */
package com.briterio.edition.model.api

import com.briterio.edition.model.database.entity.Edition
import retrofit2.Call
import retrofit2.http.GET
import retrofit2.http.Path
import retrofit2.http.Query

interface EditionService {
    /**
     * Retrofit drops null query values, so a null childEdition or segmentToken leaves that
     * parameter out.
     */
    @GET("events/{festivalRouteIdentifier}/editions/{editionRouteIdentifier}")
    fun edition(@Path("festivalRouteIdentifier") festivalRouteIdentifier: String,
                @Path("editionRouteIdentifier") editionRouteIdentifier: String,
                @Query("child_edition") childEdition: String?,
                @Query("segments") segmentToken: String?): Call<Edition>
}
