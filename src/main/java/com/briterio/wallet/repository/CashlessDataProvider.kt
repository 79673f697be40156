/*
 * Keeps a local cache of payment wallets and their transactions in step with a remote cashless
 * API. onCreate must run before anything else: it builds the Retrofit service, gets the edition
 * provider and opens the wallet and transaction repositories in the "global" database. The add,
 * refresh and fetch calls run blocking requests on the IO dispatcher and write every returned
 * wallet through storeWallet. They then broadcast ACTION_UPDATE_COMPLETE locally and post any
 * callback to the main looper. requestUpdate and updateWallet both lead into refreshPaymentWallet,
 * while fetchUserWallets replaces account-sourced wallets when the edition enables syncing.
 */
package com.briterio.wallet.repository

import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
import android.os.Handler
import android.os.Looper

import androidx.fragment.app.FragmentActivity
import androidx.localbroadcastmanager.content.LocalBroadcastManager

import co.selrania.android.orm.query.filter.EqualsFilter
import co.selrania.android.orm.util.Order
import co.selrania.android.orm.util.OrderBy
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
import com.briterio.wallet.Wallet
import com.briterio.wallet.WalletRepository
import com.briterio.wallet.WalletTransaction
import com.briterio.wallet.WalletTransactionRepository
import com.briterio.wallet.api.BriterioCashlessApiService
import com.briterio.wallet.api.model.WalletApiErrorResponse
import com.briterio.wallet.api.model.WalletApiListResponse
import com.briterio.wallet.api.model.WalletApiQueryKeyValue
import com.briterio.wallet.api.model.WalletApiResponse
import com.briterio.wallet.view.ValidationInputDialogFragment

import java.net.URLEncoder

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

import retrofit2.Response

class CashlessDataProvider : DataProvider() {

    /**
     * Every lateinit field here is assigned only in onCreate, so calling any other method first
     * throws UninitializedPropertyAccessException.
     */
    private lateinit var appContext: Context
    private lateinit var apiService: BriterioCashlessApiService
    private lateinit var editionDataProvider: EditionDataProvider
    private lateinit var walletRepository: WalletRepository
    private lateinit var walletTransactionRepository: WalletTransactionRepository

    /**
     * The value -1 marks that requestUpdate has never run; after that it holds the wall-clock time
     * of the last accepted refresh round.
     */
    private var lastCashlessRefresh: Long = -1 // milliseconds

    override fun onCreate(context: Context) {
        super.onCreate(context)

        this.appContext = context.applicationContext
        // If the manifest meta-data bundle is missing, or it has no entry under BASE_URL_KEY, the
        // elvis falls back to the built-in BASE_URL.
        this.apiService = Api.createRestAdapterBuilder(context)
            .baseUrl(context.packageManager.getApplicationInfo(context.packageName, PackageManager.GET_META_DATA).metaData?.getString(BASE_URL_KEY) ?: BASE_URL)
            .build()
            .create(BriterioCashlessApiService::class.java)

        // Get required data providers
        editionDataProvider = DataProviders.from(context)[EditionDataProvider::class.java]

        // Get wallet repository
        walletRepository = DatabaseStorage
            .getDatabase(context, "global", null)
            .getRepository(Wallet::class.java) as WalletRepository

        // Get wallet transaction repository
        walletTransactionRepository = DatabaseStorage
            .getDatabase(context, "global", null)
            .getRepository(WalletTransaction::class.java) as WalletTransactionRepository
    }

    /**
     * Posts a code, plus any extra query entries and validation answers, to the API and stores the
     * wallets it returns. The callback gets the first stored wallet on success, or an error
     * message or null on failure; a 403 validation_required reply opens a dialog instead.
     */
    fun addPaymentWallet(
        activity: FragmentActivity?,
        code: String?,
        validationFields: List<String>? = null,
        queryMap: HashMap<String, String> = hashMapOf(),
        childEditionIdentifier: String? = null,
        callback: ((success:Boolean, wallet: Wallet?, error: String?) -> Unit)?
    ) {
        // Resolve details
        val festivalId = Api.festival(context)
        val editionId = Api.edition(context)
        // A null or blank override falls back to the app's current child edition, so passing ""
        // behaves the same as passing null.
        val childEditionId = if (childEditionIdentifier.isNullOrBlank()) Api.childEdition(context) else childEditionIdentifier

        // Resolve identity
        val identityProvider = IdentityProviderManager.instance
        // With no signed-in identity, each identity field below is sent as an empty string rather
        // than omitted.
        val identity = identityProvider.currentIdentity

        // Add the code to the query if it is not there yet
        if (code != null && !queryMap.containsKey("code")) queryMap["code"] = code

        // The blocking execute() call has to stay off the main thread, so the request runs in a
        // new IO-dispatcher scope.
        CoroutineScope(Dispatchers.IO).launch {
            // The response is declared outside the try so the catch block can still read its HTTP
            // status after body() fails.
            var response: Response<WalletApiListResponse>? = null
            try {
                // Perform call
                response = apiService.addPaymentWallet(
                    userToken = identity?.idToken.orEmpty(),
                    accessToken = identity?.accessToken.orEmpty(),
                    idToken = identity?.idToken.orEmpty(),
                    appUserId = CoreApp.from(context).generatedUUID,
                    accountId = identity?.id.orEmpty(),
                    email = identity?.email?.let { URLEncoder.encode(it, "utf-8") }.orEmpty(),
                    firstName = identity?.firstName?.let { URLEncoder.encode(it, "utf-8") }.orEmpty(),
                    lastName = identity?.lastName?.let { URLEncoder.encode(it, "utf-8") }.orEmpty(),
                    festivalRouteIdentifier = festivalId,
                    editionRouteIdentifier = editionId,
                    childEditionIdentifier = childEditionId,
                    validationFields = validationFields.orEmpty(),
                    query = queryMap
                ).execute()

                // Retrofit leaves body() null for non-2xx replies, so the !! throws and sends
                // every HTTP error into the catch block with response still set.
                val walletResponseList = response.body()!!

                // Add wallets to local database
                var addedWallet: Wallet? = null
                // Every wallet in the list is stored, but only the first one is handed to the
                // callback. An empty list still reports success, with a null wallet.
                walletResponseList.data.forEach { walletResponse ->
                    val wallet = storeWallet(walletResponse, validationFields, childEditionId,"manual")
                    if (addedWallet == null) addedWallet = wallet
                }

                // Broadcast that the wallets were updated
                LocalBroadcastManager
                    .getInstance(context)
                    .sendBroadcast(Intent(ACTION_UPDATE_COMPLETE))

                // Send callback on UI thread
                val mainHandler = Handler(Looper.getMainLooper())
                // Callers may touch views in the callback, so it is posted to the main looper
                // rather than run on the IO thread.
                mainHandler.post {
                    callback?.invoke(true, addedWallet, null)
                }
            }

            catch (e: Exception) {

                // The exception is logged before the status code is checked. A network failure
                // leaves response null, so none of the status branches match and it falls through
                // to the generic error.
                ServiceProvider.get<CrashLoggingService>(CrashLoggingService::class.java).logException(e)

                // Is this an http error?
                if (response?.code() in listOf(400, 403, 404)) {

                    // Only 400, 403 and 404 get here, and their JSON error body is parsed into
                    // WalletApiErrorResponse.
                    val errorBody = response?.errorBody()

                    // Parse the response
                    val error = try {
                        // A body that is missing or not valid JSON makes the parse fail, and error
                        // becomes null instead of the exception escaping the catch block.
                        Api.getGson().fromJson(errorBody?.string(), WalletApiErrorResponse::class.java)
                    } catch (e: Exception) {
                        null
                    }

                    // Verify if we need to interact with the UI
                    if (response?.code() == 403 && error != null && error.error_type == "validation_required") {
                        // Track in Analytics
                        Analytics.getAnalytics().trackWalletAddValidation(code ?: queryMap["code"] ?: "", error.input.firstOrNull()?.text ?: "")

                        // Handle UI events on main thread
                        if (activity != null) {
                            // The dialog is built on the main thread because fragment transactions
                            // must run there.
                            val mainHandler = Handler(Looper.getMainLooper())
                            mainHandler.post {
                                // The dialog receives the server's required inputs and the current
                                // query as key-value pairs, so it can resend the request with the
                                // answers; onDismiss carries the original callback forward.
                                val dialog = ValidationInputDialogFragment().apply {
                                    errorMessage = error.error_message
                                    this.validationFields = ArrayList(error.input)
                                    this.queryMap = ArrayList(queryMap.map { entry -> WalletApiQueryKeyValue(entry.key, entry.value) })
                                    onDismiss = CashlessDataProviderAddPaymentWalletClosure1x5x1x2(callback)
                                }

                                // A destroyed activity cannot host a dialog, so the failure goes
                                // straight to the callback, with the message or, when that is
                                // null, the error type.
                                if (activity.isDestroyed) {
                                    callback?.invoke(false, null, error.error_message ?: error.error_type)
                                } else if (activity.supportFragmentManager.isStateSaved) {
                                    // shown when the user comes back
                                    activity.supportFragmentManager.beginTransaction().add(dialog, null).commitAllowingStateLoss()
                                } else {
                                    // When state is already saved, show() would throw
                                    // IllegalStateException, which is why the branch above commits
                                    // with state loss; this branch is the normal case.
                                    dialog.show(activity.supportFragmentManager, null)
                                }
                            }
                        }
                    } else {

                        // Handle (error) response on the main thread
                        val mainHandler = Handler(Looper.getMainLooper())
                        // This covers 400, 404 and any 403 that is not validation_required.
                        // Example: a 404 body with error_message null and error_type "not_found"
                        // reports "not_found", while an unparsable body reports null.
                        mainHandler.post {
                            callback?.invoke(
                                false,
                                null,
                                if (error != null) error.error_message ?: error.error_type else null
                            )
                        }
                    }
                }
                else if (response?.code() == 501) {
                    // Not implemented on the server: ignore
                }
                else {
                    // Report
                    ServiceProvider.get<CrashLoggingService>(CrashLoggingService::class.java).logException(e)

                    // Handle (error) response on the main thread
                    val mainHandler = Handler(Looper.getMainLooper())
                    // Any other status, or no response at all, reports the generic localized
                    // scan-error string.
                    mainHandler.post {
                        callback?.invoke(false, null, context.getString(R.string.wallet_scan_alert_error_body))
                    }
                }
            }
        }
    }

    /**
     * Maps one API wallet to a Wallet row and replaces its cached transactions. Validation fields
     * from the server win over those passed in, and a null source is stored as "manual".
     */
    private fun storeWallet(responseBody: WalletApiResponse, validationFields: List<String>?, childEditionId: String?, source: String?): Wallet {
        // Store wallet to cache
        val wallet = Wallet().apply {
            _id = responseBody.id
            code = responseBody.code
            identifier = responseBody.type_identifier
            this.validationFields = responseBody.validationFields ?: validationFields
            paymentActions = responseBody.actions
            title = responseBody.title
            subtitle = responseBody.subtitle
            sponsorLogo = responseBody.sponsor_logo
            shouldRefresh = responseBody.should_refresh
            updatedAt = responseBody.updated_at
            balance = responseBody.balance
            currency = responseBody.currency
            queryMap = responseBody.query
            this.childEdition = childEditionId
            this.source = source ?: "manual"
        }

        // The wallet is upserted first, and its old transactions are deleted afterwards. The
        // transaction list therefore mirrors only the latest response, and a response with no
        // transactions leaves the wallet with none.
        walletRepository.addOrReplace(wallet)

        // Remove existing transactions if any
        walletTransactionRepository.deleteByWalletId(wallet.id)

        // Cache transactions if any
        responseBody.transactions?.forEach { transactionResponseBody ->

            // Cache transaction
            val transaction = WalletTransaction().apply {
                // Transaction ids come from the server, so each one is prefixed with the wallet id
                // to keep ids from different wallets apart; wallet "w1" and transaction "42" give
                // "w1__42".
                _id = wallet.id + "__" + transactionResponseBody.id
                title = transactionResponseBody.title
                subtitle = transactionResponseBody.subtitle
                type = transactionResponseBody.type
                totalPrice = transactionResponseBody.totalPrice
                currency = transactionResponseBody.currency
                time = transactionResponseBody.date
                items = transactionResponseBody.items
                walletId = wallet.id
            }

            walletTransactionRepository.addOrReplace(transaction)
        }

        // The returned object is the same instance that was written to the repository.
        return wallet
    }

    /**
     * Re-requests a stored wallet using its saved query and validation fields, then overwrites the
     * cached copy. Without a callback it runs as fire-and-forget, which is how requestUpdate uses
     * it.
     */
    fun refreshPaymentWallet(
        wallet: Wallet,
        childEditionIdentifier: String? = null,
        callback: ((success:Boolean, wallet: Wallet?, error: String?) -> Unit)? = null
    ) {

        // Resolve details
        val festivalId = Api.festival(context)
        val editionId = Api.edition(context)
        // Blank overrides fall back to the current child edition, the same rule addPaymentWallet
        // follows.
        val childEditionId = if (childEditionIdentifier.isNullOrBlank()) Api.childEdition(context) else childEditionIdentifier

        // Resolve identity
        val identityProvider = IdentityProviderManager.instance
        val identity = identityProvider.currentIdentity

        // Resolve code to update
        val queryMap = wallet.queryMap ?: hashMapOf()
        // The elvis gives back the wallet's own map when it has one, so adding "code" here changes
        // that in-memory map as well as the request.
        if (wallet.code != null && !queryMap.containsKey("code")) queryMap["code"] = wallet.code!!

        CoroutineScope(Dispatchers.IO).launch {

            // Refresh
            var response: Response<WalletApiResponse>? = null
            try {
                // As in addPaymentWallet, a non-2xx reply makes body()!! throw, and the catch
                // block then reads response.code().
                response = apiService.refreshPaymentWallet(
                    userToken = identity?.idToken.orEmpty(),
                    accessToken = identity?.accessToken.orEmpty(),
                    idToken = identity?.idToken.orEmpty(),
                    appUserId = CoreApp.from(context).generatedUUID,
                    accountId = identity?.id.orEmpty(),
                    email = identity?.email?.let { URLEncoder.encode(it, "utf-8") }.orEmpty(),
                    firstName = identity?.firstName?.let { URLEncoder.encode(it, "utf-8") }.orEmpty(),
                    lastName = identity?.lastName?.let { URLEncoder.encode(it, "utf-8") }.orEmpty(),
                    festivalRouteIdentifier = festivalId,
                    editionRouteIdentifier = editionId,
                    childEditionIdentifier = childEditionId,
                    validationFields = wallet.validationFields.orEmpty(),
                    query = queryMap
                ).execute()

                // Store data
                val userWallet = storeWallet(response.body()!!, wallet.validationFields, childEditionId,"manual")

                // Broadcast that the wallets were updated
                LocalBroadcastManager
                    .getInstance(context)
                    .sendBroadcast(Intent(ACTION_UPDATE_COMPLETE))

                val mainHandler = Handler(Looper.getMainLooper())
                mainHandler.post {
                    callback?.invoke(true, userWallet, null)
                }
            }

            catch (e: Exception) {
                // Wallet is no longer found
                if (response?.code() == 404) {
                    // A 404 means the server no longer knows this wallet, so every local wallet
                    // with the same code is removed before listeners are told.
                    walletRepository.delete().where(EqualsFilter("code", wallet.code)).run()

                    // Broadcast that the wallets were updated
                    LocalBroadcastManager
                        .getInstance(context)
                        .sendBroadcast(Intent(ACTION_UPDATE_COMPLETE))

                } else if (response?.code() == 501) {
                    // Not implemented on the server: ignore
                } else {
                    // Report
                    ServiceProvider.get<CrashLoggingService>(CrashLoggingService::class.java).logException(e)
                }

                // Handle (error) response on the main thread
                val mainHandler = Handler(Looper.getMainLooper())
                // Every failure path, including 404 and 501, reports failure with the generic
                // message.
                mainHandler.post {
                    callback?.invoke(false, null, context.getString(R.string.wallet_scan_alert_error_body))
                }
            }
        }
    }

    /**
     * Get all user wallets
     */
    fun getCashlesss(): List<Wallet> {
        // Results come back sorted by _id in ascending order, which keeps the list order stable
        // between calls.
        return walletRepository
            .select()
            .orderBy(OrderBy.create("_id", Order.ASC))
            .all()
    }

    /**
     * Get wallet by id
     */
    fun getCashless(id: String): Wallet? {
        // Returns null when no wallet has this id.
        return walletRepository.select(id)
    }

    /**
     * The wallet's transactions are removed together with it, so no transactions are left pointing
     * at a missing wallet.
     */
    fun deleteById(walletId: String) {
        walletRepository.deleteById(walletId)
        walletTransactionRepository.deleteByWalletId(walletId)
    }

    /**
     * Refreshes at most once per minute across all flagged wallets. Example: last refresh at
     * 1,000,000 ms; a call at 1,030,000 is 30,000 ms later and is skipped, while one at 1,060,000
     * goes ahead.
     */
    fun requestUpdate() {

        // Prevent multiple updates in quick succession
        if (this.lastCashlessRefresh == -1L || (System.currentTimeMillis() - this.lastCashlessRefresh) >= 60L * 1000) {

            // The timestamp is set before any request starts, so refreshes that fail still start
            // the one-minute wait.
            this.lastCashlessRefresh = System.currentTimeMillis()

            // Notify listeners that we start refreshing the data
            LocalBroadcastManager
                .getInstance(context)
                .sendBroadcast(Intent(ACTION_REQUEST_UPDATE))

            // Trigger refresh
            val cashless = walletRepository
                .select()
                .where(EqualsFilter("shouldRefresh", "1"))
                .all()

            // Each flagged wallet gets its own coroutine with no callback; results reach the UI
            // only through the ACTION_UPDATE_COMPLETE broadcasts.
            cashless.forEach { wallet ->
                refreshPaymentWallet(wallet)
            }
        }
    }

    /**
     * Only wallets that exist and have shouldRefresh set are sent on to refreshPaymentWallet.
     */
    fun updateWallet(id: String, callback: ((success: Boolean, wallet: Wallet?, error: String?) -> Unit)?) {
        val wallet = walletRepository.select(id)
        if (wallet?.shouldRefresh == true) {
           refreshPaymentWallet(wallet, null, callback)
        }
    }

    /**
     * Downloads the wallets linked to the signed-in account and stores them with source "account".
     * It returns quietly when there is no identity, no account id, or syncing is off.
     */
    fun fetchUserWallets() {
        // Resolve identity
        val identityProvider = IdentityProviderManager.instance
        val identity = identityProvider.currentIdentity ?: return
        val userId = identity.id ?: return
        // The parent edition's setting wins when there is one; otherwise the current edition
        // decides.
        val edition = editionDataProvider.parentEdition ?: editionDataProvider.edition

        // Request user wallets if account syncing is enabled
        if (edition?.syncWalletsForLinkedAccount == true) {
            // Unlike the other network methods, this one takes no callback; listeners learn the
            // outcome only through the broadcast.
            CoroutineScope(Dispatchers.IO).launch {
                try {
                    // Resolve details
                    val festivalId = Api.festival(context)
                    val editionId = Api.edition(context)
                    val childEditionId = Api.childEdition(context)

                    // Perform call
                    val call = apiService.fetchUserWallets(
                        userToken = identity.idToken.orEmpty(),
                        accessToken = identity.accessToken.orEmpty(),
                        idToken = identity.idToken.orEmpty(),
                        appUserId = CoreApp.from(context).generatedUUID,
                        accountId = userId,
                        email = identity.email?.let { URLEncoder.encode(it, "utf-8") }.orEmpty(),
                        firstName = identity.firstName?.let { URLEncoder.encode(it, "utf-8") }.orEmpty(),
                        lastName = identity.lastName?.let { URLEncoder.encode(it, "utf-8") }.orEmpty(),
                        festivalRouteIdentifier = festivalId,
                        editionRouteIdentifier = editionId,
                        childEdition = childEditionId
                    )

                    // The blocking execute() is safe here because this code already runs on the IO
                    // dispatcher.
                    val response: Response<WalletApiListResponse> = call.execute()

                    // Only a 200 response replaces the account wallets
                    if (response.code() == 200) {
                        // Delete existing wallets with source = account
                        walletRepository.deleteWallets("account")
                    }

                    // Add wallets to local database
                    response.body()!!.data.forEach { walletResponse ->
                        // Is this a valid wallet object?
                        if (walletResponse.code != null) {
                            // Entries without a code are skipped. Tagging stored wallets "account"
                            // lets the next 200 reply delete and replace them without touching
                            // manually added wallets.
                            storeWallet(walletResponse, null, childEditionId,"account")
                        }
                    }

                    // Broadcast that the wallets were updated
                    LocalBroadcastManager
                        .getInstance(context)
                        .sendBroadcast(Intent(ACTION_UPDATE_COMPLETE))
                }

                catch (e: Exception) {
                    // Failures are only logged: no broadcast is sent and existing wallets stay as
                    // they were.
                    ServiceProvider.get<CrashLoggingService>(CrashLoggingService::class.java).logException(e)
                }
            }
        }
    }

    companion object {
        /**
         * Default host, used when the manifest does not set BASE_URL_KEY.
         */
        private const val BASE_URL = "https://cashless.example/"
        // Manifest meta-data that points at another cashless host
        private const val BASE_URL_KEY = "com.briterio.wallet.API_URL"

        /**
         * ACTION_REQUEST_UPDATE is sent when a throttled refresh round starts, and
         * ACTION_UPDATE_COMPLETE after wallets are stored or deleted.
         */
        const val ACTION_REQUEST_UPDATE = "CashlessDataProvider.REQUEST_UPDATE"
        const val ACTION_UPDATE_COMPLETE = "CashlessDataProvider.UPDATE"
    }
}
