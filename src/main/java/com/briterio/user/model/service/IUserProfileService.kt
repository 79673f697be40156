/*
 * Retrofit endpoints for one user within a festival edition: one posts a profile body, the other
 * fetches that user's segment token. Both share the festival, edition and user path segments, and
 * each returns a Retrofit Call that the caller must execute or enqueue.
 */
package com.briterio.user.model.service

import com.briterio.user.model.provider.UserProfile
import com.google.gson.annotations.SerializedName
import retrofit2.Call
import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.POST
import retrofit2.http.Path

internal interface IUserProfileService {

    @POST("events/{festivalRouteIdentifier}/editions/{editionRouteIdentifier}/users/{user_id}")
    fun postUserProfile(@Path("festivalRouteIdentifier") festivalRouteIdentifier: String,
                        @Path("editionRouteIdentifier") editionRouteIdentifier: String,
                        @Path("user_id") userId: String,
                        @Body userProfile: UserProfile): Call<Void>

    @GET("events/{festivalRouteIdentifier}/editions/{editionRouteIdentifier}/users/{user_id}/segments")
    fun getUserSegmentToken(@Path("festivalRouteIdentifier") festivalRouteIdentifier: String,
                            @Path("editionRouteIdentifier") editionRouteIdentifier: String,
                            @Path("user_id") userId: String): Call<UserSegmentResponse>

    /**
     * segmentToken is nullable, so a response without the segment_token key reads back as null.
     */
    data class UserSegmentResponse(

        @SerializedName("segment_token")
        val segmentToken: String?

    )

}
