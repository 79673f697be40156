/*
 * Retrofit endpoint that fetches a flat key-to-text translation map for one festival edition and
 * locale.
 */
package com.briterio.toa.api

import retrofit2.Call
import retrofit2.http.GET
import retrofit2.http.Path
import retrofit2.http.Query

interface TranslationOverAirApi {

    /**
     * Both route identifiers fill path segments, and locale is appended as a query parameter.
     */
    @GET("events/{festivalRouteIdentifier}/editions/{editionRouteIdentifier}/translations?format=json")
    fun fetchTranslations(
        @Path("festivalRouteIdentifier") festivalRouteIdentifier: String,
        @Path("editionRouteIdentifier") editionRouteIdentifier: String,
        @Query("locale") locale: String
    ): Call<Map<String, String>>
}
