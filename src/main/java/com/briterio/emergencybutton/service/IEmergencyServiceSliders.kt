/*
 * Declares the Retrofit GET that loads the slide and button actions for one festival edition's
 * emergency screen.
 */
package com.briterio.emergencybutton.service

import retrofit2.Call
import retrofit2.http.GET
import retrofit2.http.Path
import retrofit2.http.Query

interface IEmergencyServiceSliders {
    /**
     * child_edition must be non-null and is always sent; the reply is parsed directly into
     * SlideActionsResponseData.
     */
    @GET("events/{festivalRouteIdentifier}/editions/{editionRouteIdentifier}/emergency")
    fun getSliderActions(
        @Path("festivalRouteIdentifier") festivalRouteIdentifier: String,
        @Path("editionRouteIdentifier") editionRouteIdentifier: String,
        @Query("child_edition") childEdition: String
    ): Call<SlideActionsResponseData>
}
