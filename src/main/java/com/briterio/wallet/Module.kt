/*
 * Routes wallet URIs to wallet fragments and keeps the cashless data provider in step with login
 * changes. onCreate has to run before open or the login receiver fires, because both reach the
 * lateinit provider. open tries its URI cases in a fixed order. An app-scheme add link with query
 * parameters starts a wallet add and shows the list, and /scan opens the scanner. Any other
 * non-empty path opens a detail view for the last path segment, a bare wallets host opens the
 * list, and everything else goes to the default module handling.
 */
package com.briterio.wallet

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.view.ContextThemeWrapper
import androidx.appcompat.app.AlertDialog
import androidx.appcompat.app.AppCompatActivity
import com.briterio.base.CoreApp
import com.briterio.base.IModule
import com.briterio.base.analytics.Analytics
import com.briterio.base.analytics.BriterioAnalytics
import com.briterio.base.model.provider.DataProviders
import com.briterio.base.util.loadUriQueryParams
import com.briterio.base.view.CoreFragment
import com.briterio.identityprovider.IdentityProviderManager
import com.briterio.wallet.repository.CashlessDataProvider
import com.briterio.wallet.view.CashlessFragment
import com.briterio.wallet.view.ScanWalletFragment
import com.briterio.wallet.view.detail.CashlessDetailFragment

class Module : IModule {

    private lateinit var cashlessDataProvider: CashlessDataProvider

    override fun onCreate(context: Context) {
        super.onCreate(context)
        // Read by addCashless and by the login receiver; using either before this assignment
        // throws UninitializedPropertyAccessException.
        cashlessDataProvider = DataProviders.from(context)[CashlessDataProvider::class.java]

        // Each login state broadcast makes the receiver refetch the user's wallets.
        IdentityProviderManager.registerLoginStateChanged(context, receiver)

    }

    override fun open(context: Context, uri: Uri, options: Bundle?): CoreFragment? {

        // Strips a trailing :// so the value can be compared with uri.scheme, which holds the bare
        // scheme.
        val urlScheme = CoreApp.from(context).urlScheme.removeSuffix("://")
        if (uri.scheme == urlScheme &&
            uri.host == "wallets" &&
            uri.path == "/add"
        ) {

            // Extract query params and check if they are empty
            val params = uri.queryParameterNames.map { it to uri.getQueryParameter(it) }
            // This local map shadows the options Bundle parameter, so inside this block options
            // means the query map.
            val options = hashMapOf(*params.toTypedArray())
            // An add link with no query parameters is not treated as an add and falls through;
            // with host wallets, path /add then reaches the detail branch with walletId "add".
            if (!options.isEmpty()) {
                addCashless(context, queryMap = options)
                return CashlessFragment()
            }
        }

        // The scan, detail and list checks ignore the scheme, so any scheme with host wallets can
        // match them.
        if (uri.host == "wallets" &&
            uri.path == "/scan") {
            return ScanWalletFragment().apply { arguments = options }
        }

        // Matches any non-empty path, so it must stay after the /add and /scan checks; for
        // example, wallets/abc123 opens the detail with walletId abc123.
        if (uri.host == "wallets" &&
            uri.path?.length?.let { it > 0 } == true) {

            return CashlessDetailFragment().apply {
                arguments = options
                walletId = uri.lastPathSegment
            }
        }

        if (uri.host == "wallets") {
            val fragment = CashlessFragment()
            // When options is null a fresh Bundle is used; otherwise the caller's own Bundle is
            // filled with the URI's query parameters.
            val args = options ?: Bundle()
            args.loadUriQueryParams(uri)
            fragment.arguments = args
            return fragment
        }

        return super.open(context, uri, options)
    }

    /**
     * Created with the module, before onCreate registers it.
     */
    private val receiver = object : BroadcastReceiver() {
        override fun onReceive(context: Context, intent: Intent) {
            cashlessDataProvider.fetchUserWallets()
        }
    }

    /**
     * Utility function for adding wallets payment cards
     *
     * @param context used as the activity for the request and for showing the error dialog
     * @param code [optional] the code of the wallet
     * @param queryMap query parameters describing the wallet
     * @param silentFail when true, no error dialog is shown on failure
     */
    private fun addCashless(context: Context,
                            code: String? = null,
                            queryMap: HashMap<String, String>,
                            openDetails: Boolean = true,
                            silentFail: Boolean = false
    ) {
        // A context that is not an AppCompatActivity reaches the provider as null. When error is
        // null and the add did not succeed with a wallet, nothing is tracked or shown.
        cashlessDataProvider.addPaymentWallet(context as? AppCompatActivity, code, queryMap = queryMap) { success, wallet, error ->
            if (success && wallet != null) {
                // A missing code or identifier is tracked as an empty string.
                Analytics.getAnalytics().trackWalletAddSuccess(wallet.code ?: "", "", wallet.identifier ?: "")
            } else if (error != null) {
                Analytics.getAnalytics().trackWalletAddFailed(wallet?.code ?: "", BriterioAnalytics.WalletAddFailedError.UNKNOWN_ERROR)
                // A plain Context also gets the dialog, because the finishing check is then null,
                // which is not true.
                if (!silentFail && (context as? AppCompatActivity)?.isFinishing != true) {

                    // Create theme context
                    val themeContext = ContextThemeWrapper(
                        context,
                        android.R.style.Theme_Material_Dialog_NoActionBar
                    )
                    AlertDialog.Builder(themeContext).apply {
                        setTitle(com.briterio.base.R.string.wallet_scan_alert_error_title)
                        setMessage(error)
                        setPositiveButton(com.briterio.base.R.string.general_alert_btn_ok, null)
                    }.create().show()
                }
            }
        }
    }



}
