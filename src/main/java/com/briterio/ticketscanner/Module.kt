/*
 * Turns ticket deep links into screens and adds tickets described by a link's query parameters.
 * `onCreate` must run before anything else, because it sets `ticketDataProvider`, which `open`,
 * `addTicket` and the login receiver all rely on. `open` checks for an add link first; any other
 * tickets host yields a `TicketFragment` carrying the link's parameters. Everything else goes to
 * the base module. Adding a ticket reports the outcome to analytics. It then either opens the
 * ticket's detail screen or shows an error dialog.
 */
package com.briterio.ticketscanner

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.view.ContextThemeWrapper
import androidx.appcompat.app.AlertDialog
import androidx.appcompat.app.AppCompatActivity
import co.selrania.android.navigation.kotlin.startActivity
import com.briterio.base.CoreApp
import com.briterio.base.IModule
import com.briterio.base.analytics.Analytics
import com.briterio.base.analytics.BriterioAnalytics
import com.briterio.base.model.provider.DataProviders
import com.briterio.base.util.loadUriQueryParams
import com.briterio.base.view.CoreFragment
import com.briterio.identityprovider.IdentityProviderManager
import com.briterio.ticketscanner.repository.TicketDataProvider
import com.briterio.ticketscanner.view.TicketDetailActivity
import com.briterio.ticketscanner.view.TicketFragment

class Module : IModule {
    /**
     * Set only in `onCreate`; reading it before then throws
     * `UninitializedPropertyAccessException`.
     */
    private lateinit var ticketDataProvider: TicketDataProvider

    override fun onCreate(context: Context) {
        super.onCreate(context)
        ticketDataProvider = DataProviders.from(context).get(TicketDataProvider::class.java)
        // From here on, every login-state broadcast makes the provider refetch the user's tickets.
        IdentityProviderManager.registerLoginStateChanged(context, receiver)
    }

    override fun open(context: Context, uri: Uri, options: Bundle?): CoreFragment? {
        if (uri.scheme.equals(CoreApp.from(context).urlScheme.removeSuffix("://")) &&
            uri.host.equals("tickets") && uri.path.equals("/add")) {
            // Copies every query parameter name to its value. A name given without a value maps to
            // an empty string rather than being dropped.
            val queryMap = HashMap(uri.queryParameterNames.associateWith { uri.getQueryParameter(it) })
            // An add link with no parameters is not treated as an add. It falls through to the
            // generic tickets branch below.
            if (queryMap.isNotEmpty()) {
                addTicket(context, queryMap)
                // This fragment gets no arguments, unlike the one built in the generic branch.
                return TicketFragment()
            }
        }
        if (uri.host.equals("tickets")) {
            TicketFragment().apply {
                // Uses the caller's bundle when there is one, so the link's query parameters are
                // merged into it.
                arguments = options ?: Bundle()
                arguments?.loadUriQueryParams(uri)
            }.let {
                return it
            }
        }
        return super.open(context, uri, options)
    }

    /**
     * Both flags keep their defaults when called from `open`: the detail screen opens on success,
     * and failures show a dialog.
     */
    private fun addTicket(
        context: Context,
        queryMap: HashMap<String, String>?,
        openDetails: Boolean = true,
        silentFail: Boolean = false,
    ) {
        // Only an activity context is passed on; any other context becomes null.
        ticketDataProvider.addTicket(context as? AppCompatActivity, null, queryMap = queryMap ?: HashMap()) { success, ticket, error ->
            if (success && ticket != null) {
                Analytics.getAnalytics().trackTicketAddSuccess(ticket.code.orEmpty(), ticket.email.orEmpty(), ticket.identifier.orEmpty())
                // Detail screens only open from an activity. For other contexts, success is
                // tracked but nothing is shown.
                if (openDetails && context is AppCompatActivity) {
                    context.startActivity(TicketDetailActivity::class) {
                        ticketId = ticket.id.toString()
                    }
                }
            } else if (error != null) {
                // A failed result with a null error is neither tracked nor shown.
                Analytics.getAnalytics().trackTicketAddFailed(ticket?.code.orEmpty(), BriterioAnalytics.TicketAddFailedError.UNKNOWN_ERROR)
                // For a non-activity context the safe call yields null, and `null != true` holds.
                // So the dialog still shows unless `silentFail` is set.
                if (!silentFail && (context as? AppCompatActivity)?.isFinishing != true) {
                    AlertDialog.Builder(
                        ContextThemeWrapper(
                            context,
                            android.R.style.Theme_Material_Dialog_NoActionBar
                        )
                    )
                        .setTitle(com.briterio.base.R.string.wallet_scan_alert_error_title)
                        .setMessage(error)
                        .setPositiveButton(com.briterio.base.R.string.general_alert_btn_ok, null).show()
                }
            }
        }
    }

    /**
     * Initialized during construction, so it already exists when `onCreate` registers it.
     */
    private val receiver = object: BroadcastReceiver() {
        override fun onReceive(context: Context?, intent: Intent?) {
            ticketDataProvider.fetchUserTickets()
        }
    }
}
