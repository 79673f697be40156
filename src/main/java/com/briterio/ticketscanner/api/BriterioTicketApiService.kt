/*
 * Declares three ticket endpoints as Retrofit GET requests. Each returns an unexecuted `Call` that
 * the caller must execute or enqueue. Every request sends the same eight account headers, the
 * festival and edition path segments, the `child_edition` query, and any extra query map. Add and
 * refresh also send validation fields. Add and fetch return a ticket list; refresh returns a
 * single ticket.
 */
package com.briterio.ticketscanner.api

import com.briterio.ticketscanner.api.model.TicketApiResponse
import com.briterio.ticketscanner.api.model.TicketListApiResponse
import retrofit2.Call
import retrofit2.http.GET
import retrofit2.http.Header
import retrofit2.http.Path
import retrofit2.http.Query
import retrofit2.http.QueryMap

interface BriterioTicketApiService {

    /**
     * Adds a ticket from the extra query map. Retrofit writes each `validationFields` element as
     * its own `validation_fields[]` parameter, so an empty list sends none.
     */
    @GET("function/events/{festivalRouteIdentifier}/editions/{editionRouteIdentifier}/tickets/add")
    fun addTicket(
            @Header("x-account-token") userToken: String,
            @Header("x-account-access-token") accessToken: String,
            @Header("x-account-id-token") idToken: String,
            @Header("x-app-user-id") appUserId: String,
            @Header("x-account-id") accountId: String,
            @Header("x-account-email") accountEmail: String,
            @Header("x-account-first-name") accountFirstName: String,
            @Header("x-account-last-name") accountLastName: String,

            @Path("festivalRouteIdentifier") festivalRouteIdentifier: String,
            @Path("editionRouteIdentifier") editionRouteIdentifier: String,
            @Query("child_edition") editionIdentifier: String,
            @Query("validation_fields[]") validationFields: MutableList<String>,
            @QueryMap query: HashMap<String, String> = HashMap()
    ): Call<TicketListApiResponse>

    /**
     * Lists the account's tickets. It takes no validation fields, so only the headers, path,
     * edition and extra query map select the result.
     */
    @GET("function/events/{festivalRouteIdentifier}/editions/{editionRouteIdentifier}/tickets/account")
    fun fetchUserTickets(
            @Header("x-account-token") userToken: String,
            @Header("x-account-access-token") accessToken: String,
            @Header("x-account-id-token") idToken: String,
            @Header("x-app-user-id") appUserId: String,
            @Header("x-account-id") accountId: String,
            @Header("x-account-email") accountEmail: String,
            @Header("x-account-first-name") accountFirstName: String,
            @Header("x-account-last-name") accountLastName: String,

            @Path("festivalRouteIdentifier") festivalRouteIdentifier: String,
            @Path("editionRouteIdentifier") editionRouteIdentifier: String,
            @Query("child_edition") editionIdentifier: String,
            @QueryMap query: HashMap<String, String> = HashMap()
    ): Call<TicketListApiResponse>

    /**
     * Same parameters as `addTicket`, but it targets the refresh path and parses a single
     * `TicketApiResponse` rather than a list.
     */
    @GET("function/events/{festivalRouteIdentifier}/editions/{editionRouteIdentifier}/tickets/refresh")
    fun refreshTicket(
            @Header("x-account-token") userToken: String,
            @Header("x-account-access-token") accessToken: String,
            @Header("x-account-id-token") idToken: String,
            @Header("x-app-user-id") appUserId: String,
            @Header("x-account-id") accountId: String,
            @Header("x-account-email") accountEmail: String,
            @Header("x-account-first-name") accountFirstName: String,
            @Header("x-account-last-name") accountLastName: String,

            @Path("festivalRouteIdentifier") festivalRouteIdentifier: String,
            @Path("editionRouteIdentifier") editionRouteIdentifier: String,
            @Query("child_edition") editionIdentifier: String,
            @Query("validation_fields[]") validationFields: MutableList<String>,
            @QueryMap query: HashMap<String, String> = HashMap()
    ): Call<TicketApiResponse>
}
