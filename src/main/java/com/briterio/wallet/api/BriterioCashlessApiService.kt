/*
 * Retrofit interface for the cashless wallet endpoints of one festival edition. All three calls
 * are GETs that send the same eight account headers, fill the festival and edition path segments
 * and add a child_edition query. Retrofit builds the implementation. Each method returns an
 * unexecuted Call that the caller must execute or enqueue before any request is sent.
 */
package com.briterio.wallet.api

import com.briterio.wallet.api.model.WalletApiListResponse
import com.briterio.wallet.api.model.WalletApiResponse
import retrofit2.Call
import retrofit2.http.GET
import retrofit2.http.Header
import retrofit2.http.Path
import retrofit2.http.Query
import retrofit2.http.QueryMap
import java.util.HashMap

interface BriterioCashlessApiService {

    /**
     * Lists the account's wallets; the response wraps a data list of WalletApiResponse.
     */
    @GET("function/events/{festivalRouteIdentifier}/editions/{editionRouteIdentifier}/wallets/account")
    fun fetchUserWallets(
        @Header("x-account-token") userToken: String,
        @Header("x-account-access-token") accessToken: String,
        @Header("x-account-id-token") idToken: String,
        @Header("x-app-user-id") appUserId: String,
        @Header("x-account-id") accountId: String,
        @Header("x-account-email") email: String,
        @Header("x-account-first-name") firstName: String,
        @Header("x-account-last-name") lastName: String,
        @Path("festivalRouteIdentifier") festivalRouteIdentifier: String,
        @Path("editionRouteIdentifier") editionRouteIdentifier: String,
        @Query("child_edition") childEdition: String
    ): Call<WalletApiListResponse>

    /**
     * Refreshes one wallet and returns a single WalletApiResponse. validationFields repeats the
     * validation_fields[] key once per element, e.g. ["a","b"] gives
     * validation_fields[]=a&validation_fields[]=b. Each entry of query becomes its own parameter,
     * and the empty default adds none.
     */
    @GET("function/events/{festivalRouteIdentifier}/editions/{editionRouteIdentifier}/wallets/refresh")
    fun refreshPaymentWallet(
        @Header("x-account-token") userToken: String,
        @Header("x-account-access-token") accessToken: String,
        @Header("x-account-id-token") idToken: String,
        @Header("x-app-user-id") appUserId: String,
        @Header("x-account-id") accountId: String,
        @Header("x-account-email") email: String,
        @Header("x-account-first-name") firstName: String,
        @Header("x-account-last-name") lastName: String,
        @Path("festivalRouteIdentifier") festivalRouteIdentifier: String,
        @Path("editionRouteIdentifier") editionRouteIdentifier: String,
        @Query("child_edition") childEditionIdentifier: String,
        @Query("validation_fields[]") validationFields: List<String>,
        @QueryMap query: HashMap<String, String> = HashMap()
    ): Call<WalletApiResponse>

    /**
     * Takes the same inputs as refresh but, unlike it, answers with the full wallet list.
     */
    @GET("function/events/{festivalRouteIdentifier}/editions/{editionRouteIdentifier}/wallets/add")
    fun addPaymentWallet(
        @Header("x-account-token") userToken: String,
        @Header("x-account-access-token") accessToken: String,
        @Header("x-account-id-token") idToken: String,
        @Header("x-app-user-id") appUserId: String,
        @Header("x-account-id") accountId: String,
        @Header("x-account-email") email: String,
        @Header("x-account-first-name") firstName: String,
        @Header("x-account-last-name") lastName: String,
        @Path("festivalRouteIdentifier") festivalRouteIdentifier: String,
        @Path("editionRouteIdentifier") editionRouteIdentifier: String,
        @Query("child_edition") childEditionIdentifier: String,
        @Query("validation_fields[]") validationFields: List<String>,
        @QueryMap query: HashMap<String, String> = HashMap()
    ): Call<WalletApiListResponse>
}
