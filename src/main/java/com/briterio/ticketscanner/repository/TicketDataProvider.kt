/*
 * Fetches tickets from a remote ticket API, saves them in a local ticket repository, and notifies
 * listeners through local broadcasts when stored tickets change. onCreate must run first, because
 * it sets up the API service and the repositories that every other method uses. addTicket,
 * refreshTicket and fetchUserTickets each gather identity and festival/edition parameters. Each
 * then runs a blocking request on an IO coroutine and passes the returned tickets through
 * storeApiTicket, which replaces any stored ticket that has the same order number. requestUpdate
 * throttles refresh rounds and re-fetches only the tickets flagged for refresh.
 */
package com.briterio.ticketscanner.repository

import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
import android.os.Handler
import android.os.Looper
import androidx.fragment.app.FragmentActivity
import androidx.localbroadcastmanager.content.LocalBroadcastManager
import co.selrania.android.orm.query.filter.EqualsFilter
import co.selrania.android.serviceprovider.core.ServiceProvider
import co.selrania.android.serviceprovider.core.crashlogging.CrashLoggingService
import com.briterio.base.CoreApp
import com.briterio.base.R
import com.briterio.base.analytics.Analytics
import com.briterio.base.model.api.Api
import com.briterio.base.model.database.DatabaseStorage
import com.briterio.base.model.provider.DataProvider
import com.briterio.base.model.provider.DataProviders
import com.briterio.edition.model.provider.EditionDataProvider
import com.briterio.identityprovider.IdentityProviderManager
import com.briterio.ticket.Ticket
import com.briterio.ticket.TicketMetaDataList
import com.briterio.ticket.TicketRepository
import com.briterio.ticket.TicketType
import com.briterio.ticketscanner.api.BriterioTicketApiService
import com.briterio.ticketscanner.api.model.TicketApiErrorResponse
import com.briterio.ticketscanner.api.model.TicketApiResponse
import com.briterio.ticketscanner.api.model.TicketListApiResponse
import com.briterio.ticketscanner.model.TicketTypeConverter
import com.briterio.ticketscanner.model.asApiType
import java.net.URLEncoder
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import retrofit2.Response

class TicketDataProvider : DataProvider() {
    companion object {
        /**
         * Broadcast after stored tickets change: after an add, a refresh, a delete on 404, or an
         * account sync.
         */
        const val ACTION_UPDATE_COMPLETE = "TicketDataProvider.UPDATE"
        /**
         * Broadcast by requestUpdate only when a refresh round actually starts, not when the call
         * is throttled.
         */
        const val ACTION_REQUEST_UPDATE = "TicketDataProvider.REQUEST_UPDATE"

        /**
         * Default API host, used when the manifest meta-data has no override under BASE_URL_KEY.
         */
        private const val BASE_URL = "https://app.briterio.com/"
        // Manifest meta-data that points at another ticket host
        private const val BASE_URL_KEY = "com.briterio.ticketscanner.API_URL"
    }

    private lateinit var appContext: Context
    private lateinit var apiService: BriterioTicketApiService
    private lateinit var ticketRepository: TicketRepository
    private lateinit var editionDataProvider: EditionDataProvider
    /**
     * Time in milliseconds when requestUpdate last started a round; -1 means never, so the first
     * call is never throttled.
     */
    private var lastTicketRefresh = -1L

    override fun onCreate(context: Context) {
        super.onCreate(context)
        this.appContext = context.applicationContext
        // If the meta-data bundle is null or lacks the key, the elvis falls back to BASE_URL.
        apiService = Api
            .createRestAdapterBuilder(context)
            .baseUrl(context.packageManager.getApplicationInfo(context.packageName, PackageManager.GET_META_DATA).metaData?.getString(BASE_URL_KEY) ?: BASE_URL)
            .build()
            .create(BriterioTicketApiService::class.java)

        // The cast assumes the "global" database hands back a TicketRepository for Ticket; any
        // other repository type throws ClassCastException during onCreate.
        ticketRepository = DatabaseStorage.getDatabase(context, "global", null).getRepository(Ticket::class.java) as TicketRepository
        // Used only by fetchUserTickets, to check whether account sync is enabled for the edition.
        editionDataProvider = DataProviders.from(context).get(EditionDataProvider::class.java)
    }

    /**
     * Explicit code and type go into queryMap only when those keys are absent, so entries the
     * caller supplies win. On success the callback gets true and the first stored ticket. On
     * failure it gets false and a message. It always runs on the main looper. A 403 that requires
     * validation launches a prompt instead of calling the callback.
     */
    fun addTicket(activity: FragmentActivity?, type: TicketType? = null, code: String? = null, source: String = "manual", validationFields: List<String>? = null, queryMap: HashMap<String, String> = HashMap(), callback: ((Boolean, Ticket?, String?) -> Unit)?) {
        val festival = Api.festival(context)
        val edition = Api.edition(context)
        val childEdition = Api.childEdition(context)
        val identity = IdentityProviderManager.instance.currentIdentity

        // A map passed by the caller is changed in place. For example, {} with code "ABC" becomes
        // {code=ABC}, while {code=XYZ} with code "ABC" stays XYZ.
        if (code != null && !queryMap.containsKey("code")) {
            queryMap["code"] = code
        }

        if (type != null && !queryMap.containsKey("code_type")) {
            queryMap["code_type"] = type.asApiType()
        }

        // The new scope is not tied to the activity's lifecycle, so the request keeps running
        // after the activity goes away.
        CoroutineScope(Dispatchers.IO).launch {
            // Declared outside the try so that the catch block can read the HTTP status of a
            // failed request.
            var response: Response<TicketListApiResponse>? = null

            try {
                // Name and email fields are URL-encoded. Missing identity values are sent as empty
                // strings. Both userToken and idToken receive the identity's idToken.
                response = apiService.addTicket(
                    userToken = identity?.idToken.orEmpty(),
                    accessToken = identity?.accessToken.orEmpty(),
                    idToken = identity?.idToken.orEmpty(),
                    appUserId = CoreApp.from(context).generatedUUID,
                    accountId = identity?.id.orEmpty(),
                    accountEmail = identity?.email?.let { URLEncoder.encode(it, "utf-8") }.orEmpty(),
                    accountFirstName = identity?.firstName?.let { URLEncoder.encode(it, "utf-8") }.orEmpty(),
                    accountLastName = identity?.lastName?.let { URLEncoder.encode(it, "utf-8") }.orEmpty(),
                    festivalRouteIdentifier = festival,
                    editionRouteIdentifier = edition,
                    editionIdentifier = childEdition,
                    validationFields = validationFields.orEmpty().toMutableList(),
                    query = queryMap
                ).execute()

                // Every returned ticket is stored, but only the first one is handed to the
                // callback.
                var lastStoredTicket: Ticket? = null

                // With Retrofit, an unsuccessful response has a null body, so !! throws here.
                // Control then reaches the catch block with response set, which is how HTTP errors
                // get to the status handling below.
                response.body()!!.data.forEach {
                    val storedTicket = storeApiTicket(it, validationFields, source)
                    if (lastStoredTicket == null) {
                        lastStoredTicket = storedTicket
                    }
                }

                // The broadcast goes out from the IO thread, before the posted callback runs.
                LocalBroadcastManager.getInstance(context).sendBroadcast(Intent(ACTION_UPDATE_COMPLETE))

                Handler(Looper.getMainLooper()).post {
                    callback?.invoke(true, lastStoredTicket, null)
                }
            } catch (e: Exception) {
                // Every failure is logged, including expected HTTP errors such as 403.
                ServiceProvider.get(CrashLoggingService::class.java).logException(e)

                // Specific error codes
                val errorCode = response?.code()

                // A network failure before any response leaves errorCode null, so this branch is
                // skipped.
                if (listOf(400, 403, 404).contains(errorCode)) {
                    val errorBody = response?.errorBody()
                    var errorJson: TicketApiErrorResponse? = null

                    try {
                        // A malformed or missing error body leaves errorJson null; parse
                        // exceptions are ignored.
                        errorJson = Api.getGson().fromJson(errorBody?.string(), TicketApiErrorResponse::class.java)
                    } catch (e: Exception) { }

                    // A 403 whose error_type is "validation_required" means the server needs more
                    // input. Analytics records the code and the first input's text, with empty
                    // strings as fallbacks.
                    if (response != null && response.code() == 403 && errorJson?.error_type == "validation_required") {
                        Analytics.getAnalytics().trackTicketAddValidation(code ?: queryMap["code"] ?: "", errorJson?.input?.firstOrNull()?.text ?: "")

                        if (activity != null) {
                            // The activity, the parsed error and the query map are handed to a
                            // main-thread block. The callback is never invoked on this path, and
                            // with a null activity the request ends without any callback at all.
                            CoroutineScope(Dispatchers.Main).launch(block = TicketDataProviderAddTicketClosure1x6(activity, errorJson, queryMap))
                        }

                    } else {
                        // Prefers error_message and falls back to error_type; an unparsable body
                        // gives the callback a null message.
                        val errorMessage = errorJson?.let { it.error_message ?: it.error_type }

                        Handler(Looper.getMainLooper()).post {
                            callback?.invoke(false, null, errorMessage)
                        }
                    }
                } else if (response == null || response.code() != 501) {
                    Handler(Looper.getMainLooper()).post {
                        callback?.invoke(false, null, context.getString(R.string.wallet_scan_alert_error_body))
                    }
                }
            }
        }
    }

    /**
     * Re-fetches one stored ticket from its saved query map, code and type, then replaces the
     * stored copy. There is no callback; results arrive only through ACTION_UPDATE_COMPLETE.
     */
    fun refreshTicket(ticket: Ticket) {
        val festival = Api.festival(context)
        val edition = Api.edition(context)
        val childEdition = Api.childEdition(context)
        val identity = IdentityProviderManager.instance.currentIdentity

        // A ticket without a saved query map starts from an empty one, which is then filled from
        // its code and type.
        val queryMap = ticket.queryMap ?: HashMap()
        val code = ticket.code

        if (code != null && !queryMap.containsKey("code")) {
            queryMap["code"] = code
        }

        val type = ticket.type

        if (type != null && !queryMap.containsKey("code_type")) {
            queryMap["code_type"] = type.asApiType()
        }

        CoroutineScope(Dispatchers.IO).launch {
            var response: Response<TicketApiResponse>? = null

            try {
                response = apiService.refreshTicket(
                    userToken = identity?.idToken.orEmpty(),
                    accessToken = identity?.accessToken.orEmpty(),
                    idToken = identity?.idToken.orEmpty(),
                    appUserId = CoreApp.from(context).generatedUUID,
                    accountId = identity?.id.orEmpty(),
                    accountEmail = identity?.email?.let { URLEncoder.encode(it, "utf-8") }.orEmpty(),
                    accountFirstName = identity?.firstName?.let { URLEncoder.encode(it, "utf-8") }.orEmpty(),
                    accountLastName = identity?.lastName?.let { URLEncoder.encode(it, "utf-8") }.orEmpty(),
                    festivalRouteIdentifier = festival,
                    editionRouteIdentifier = edition,
                    editionIdentifier = childEdition,
                    validationFields = ticket.validationFields.orEmpty().toMutableList(),
                    query = queryMap
                ).execute()

                // Keeps the ticket's original source, defaulting to "manual". Its own validation
                // fields are used when the response has none.
                storeApiTicket(response.body()!!, ticket.validationFields, ticket.source ?: "manual")

                LocalBroadcastManager.getInstance(context).sendBroadcast(Intent(ACTION_UPDATE_COMPLETE))
            } catch (e: Exception) {
                // A 404 is treated as the ticket no longer existing: every row with that code is
                // deleted, listeners are notified, and nothing is logged.
                if (response != null && listOf(404).contains(response.code())) {
                    ticketRepository.delete().where(EqualsFilter("code", ticket.code)).run()
                    LocalBroadcastManager.getInstance(context).sendBroadcast(Intent(ACTION_UPDATE_COMPLETE))
                } else if (response == null || response.code() != 501) {
                    ServiceProvider.get(CrashLoggingService::class.java).logException(e)
                }
            }
        }
    }

    /**
     * Maps the API response onto a new Ticket and saves it. Rows with the same orderNumber are
     * deleted first, so refreshing order 42 leaves exactly one row for 42 rather than a duplicate.
     */
    private fun storeApiTicket(responseBody: TicketApiResponse, validationFields: List<String>?, source: String): Ticket {
        val ticket = Ticket()
        ticket.code = responseBody.code
        ticket.type = TicketTypeConverter.fromApiType(responseBody.code_type)
        ticket.identifier = responseBody.ticket_type_identifier
        ticket.orderNumber = responseBody.id
        ticket.email = responseBody.email
        ticket.hideBarcode = responseBody.hide_code
        ticket.showCustomDescription = responseBody.show_custom_description
        ticket.showCodeAnimation = responseBody.show_code_animation
        ticket.showCodeTime = responseBody.show_code_time
        ticket.shouldRefresh = responseBody.should_refresh
        ticket.customDataList = TicketMetaDataList(responseBody.meta_list)
        ticket.customDataDetail = TicketMetaDataList(responseBody.meta_detail)
        // Server-provided validation fields take precedence; the caller's list is used only when
        // the response's list is null.
        ticket.validationFields = responseBody.validation_fields ?: validationFields
        ticket.queryMap = responseBody.query
        ticket.source = source
        ticketRepository.delete().where(EqualsFilter("orderNumber", ticket.orderNumber)).run()
        ticketRepository.addOrUpdate(ticket)
        return ticket
    }

    /**
     * Copies every stored ticket into a list.
     */
    fun getTickets(): List<Ticket> {
        return ticketRepository.findAll().toList()
    }

    fun getTicket(id: String): Ticket? {
        return ticketRepository.select(id)
    }

    fun store(ticket: Ticket) {
        ticketRepository.addOrReplace(ticket)
    }

    fun delete(ticket: Ticket) {
        ticketRepository.deleteById(ticket.id)
    }

    /**
     * Throttle window is 5*60*1000 = 300000 ms. A call at t=0 runs, one at t=120000 returns early,
     * and one at t=300000 runs again. The timestamp is set before any request is made, so failed
     * refreshes still count toward the window.
     */
    fun requestUpdate() {
        if (lastTicketRefresh != -1L && System.currentTimeMillis() - lastTicketRefresh < 5 * 60 * 1000 ) {
            return
        }

        lastTicketRefresh = System.currentTimeMillis()

        LocalBroadcastManager.getInstance(context).sendBroadcast(Intent(ACTION_REQUEST_UPDATE))

        // Only tickets stored with shouldRefresh equal to "1" are refreshed. Each refreshTicket
        // launches its own coroutine, so these requests run concurrently.
        val ticketsRequestingUpdate = ticketRepository
            .select()
            .where(EqualsFilter("shouldRefresh", "1"))
            .all()

        ticketsRequestingUpdate.forEach { ticket ->
            refreshTicket(ticket)
        }
    }

    /**
     * Syncs tickets linked to the signed-in account. Returns silently when there is no identity,
     * the identity has no id, or the edition does not enable sync.
     */
    fun fetchUserTickets() {
        val identity = IdentityProviderManager.instance.currentIdentity ?: return
        val userId = identity.id

        if (userId == null) {
            return
        }

        // The parent edition's setting takes precedence over the current edition's.
        val edition = editionDataProvider.parentEdition ?: editionDataProvider.edition

        // A null edition and a null or false flag both stop the sync here.
        if (edition?.syncTicketsForLinkedAccount != true) {
            return
        }

        CoroutineScope(Dispatchers.IO).launch {
            try {
                val response = apiService.fetchUserTickets(
                    userToken = identity.idToken.orEmpty(),
                    accessToken = identity.accessToken.orEmpty(),
                    idToken = identity.idToken.orEmpty(),
                    appUserId = CoreApp.from(context).generatedUUID,
                    accountId = userId,
                    accountEmail = identity.email?.let { URLEncoder.encode(it, "utf-8") }.orEmpty(),
                    accountFirstName = identity.firstName?.let { URLEncoder.encode(it, "utf-8") }.orEmpty(),
                    accountLastName = identity.lastName?.let { URLEncoder.encode(it, "utf-8") }.orEmpty(),
                    festivalRouteIdentifier = Api.festival(context),
                    editionRouteIdentifier = Api.edition(context),
                    editionIdentifier = Api.childEdition(context)
                ).execute()

                // deleteTickets uses the same "account" source tag applied below, and runs only on
                // HTTP 200. Other statuses keep the earlier account tickets.
                if (response.code() == 200) {
                    ticketRepository.deleteTickets("account")
                }

                response.body()!!.data.forEach {
                    // Synced tickets are tagged "account" and keep validation fields only when the
                    // response supplies them.
                    storeApiTicket(it, null, "account")
                }

                LocalBroadcastManager.getInstance(context).sendBroadcast(Intent(ACTION_UPDATE_COMPLETE))
            } catch (e: Exception) {
                ServiceProvider.get(CrashLoggingService::class.java).logException(e)
            }
        }
    }
}
