/*
 * Retrofit interface that posts a batch of events as a JSON list to the tenant's events path, with
 * the product token in a header.
 */
package co.selrania.android.analytics.cmcdp

import retrofit2.Call
import retrofit2.http.Body
import retrofit2.http.Header
import retrofit2.http.POST
import retrofit2.http.Path

import kotlin.Unit

interface ICDPService {

    @POST("events/v1.0/tenants/{tenantId}/events")
    fun postEvents(
        @Header("X-CM-PRODUCTTOKEN") productToken: String,
        @Path("tenantId") tenantId: String,
        @Body events: List<ApiCdpEvent>
    ): Call<Unit>
}
