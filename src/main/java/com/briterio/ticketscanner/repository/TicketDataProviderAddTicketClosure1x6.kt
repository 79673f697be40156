/*
 * When invoked as a suspending function of a CoroutineScope, builds a
 * ValidationInputDialogFragment from a ticket API error response and shows it on the given
 * activity. The dialog receives the error message and a copy of the required input fields. It also
 * receives the original query map, converted to a list of key-value pairs, so the request can be
 * rebuilt with the extra input.
 */
package com.briterio.ticketscanner.repository

import androidx.fragment.app.FragmentActivity

import com.briterio.ticketscanner.api.model.TicketApiErrorResponse
import com.briterio.ticketscanner.api.model.TicketApiQueryKeyValue
import com.briterio.ticketscanner.view.ValidationInputDialogFragment

import kotlinx.coroutines.CoroutineScope

// Asks the user for the extra input the ticket API requires, keeping the original query
internal class TicketDataProviderAddTicketClosure1x6(
    private val activity: FragmentActivity,
    private val error: TicketApiErrorResponse,
    private val queryMap: HashMap<String, String>
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        val fragment = ValidationInputDialogFragment()
        fragment.errorMessage = error.error_message
        fragment.validationFields = ArrayList(error.input)

        fragment.queryMap = ArrayList(queryMap.entries
            .map { TicketApiQueryKeyValue(it.key, it.value) }
        )
        // Nothing is shown once the activity is destroyed; after its state is saved, show() would
        // fail because it commits normally, so the fragment is added with a state-loss-tolerant
        // commit instead.
        if (activity.isDestroyed) return
        if (activity.supportFragmentManager.isStateSaved) {
            // shown when the user comes back
            activity.supportFragmentManager.beginTransaction().add(fragment, null).commitAllowingStateLoss()
        } else {
            fragment.show(activity.supportFragmentManager, null)
        }
    }
}
