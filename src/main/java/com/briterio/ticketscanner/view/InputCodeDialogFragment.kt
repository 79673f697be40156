/*
 * Shows a dialog where the user types a ticket code and, on confirmation, passes it to
 * TicketDataProvider.addTicket together with the current activity. The callback records success or
 * failure with Analytics. On success with a ticket it opens the tickets path through CoreApp; on
 * failure it shows an error alert with the returned message. The binding is set in onCreateDialog
 * and read in onConfirmPressed, so confirmation depends on the dialog having been created first.
 */
package com.briterio.ticketscanner.view

import android.app.Dialog
import android.os.Bundle
import android.view.ContextThemeWrapper
import androidx.appcompat.app.AlertDialog
import androidx.fragment.app.DialogFragment

import com.briterio.base.analytics.Analytics
import com.briterio.base.analytics.BriterioAnalytics
import com.briterio.base.CoreApp
import com.briterio.base.model.provider.DataProviders
import com.briterio.ticketscanner.R
import com.briterio.ticketscanner.databinding.TicketscannerFragmentCodeInputBinding
import com.briterio.ticketscanner.repository.TicketDataProvider

class InputCodeDialogFragment : DialogFragment() {
    private lateinit var binding: TicketscannerFragmentCodeInputBinding

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        val context = ContextThemeWrapper(
            requireContext(),
            android.R.style.Theme_Material_Dialog_NoActionBar
        )

        val view = layoutInflater.inflate(R.layout.ticketscanner_fragment_code_input, null, false)
        binding = TicketscannerFragmentCodeInputBinding.bind(view)
        binding.editInput.setTextColor(binding.txtTitle.textColors)
        val dialog = AlertDialog.Builder(context)
            .setView(view)
            .setNegativeButton(com.briterio.base.R.string.general_alert_btn_cancel, null)
            .setPositiveButton(com.briterio.base.R.string.general_alert_btn_ok) { _, _ ->
                onConfirmPressed()
            }
            .create()

        // Once the dialog is shown, the positive button's listener is replaced, so a click calls
        // onConfirmPressed directly instead of going through the builder's listener.
        dialog.setOnShowListener { d ->
            (d as AlertDialog).getButton(Dialog.BUTTON_POSITIVE).setOnClickListener {
                onConfirmPressed()
            }
        }

        return dialog
    }

    private fun onConfirmPressed() {
        val text = binding.editInput.text.toString()
        val dataProvider = DataProviders.from(this).get(TicketDataProvider::class.java)
        val context = requireActivity()
        // The callback uses the activity captured before this call rather than the fragment's own
        // context.
        dataProvider.addTicket(context, null, text) { success, ticket, message ->
            if (success) {
                // A missing code or identifier is tracked as an empty string.
                Analytics.getAnalytics().trackTicketAddSuccess(ticket?.code ?: "", "", ticket?.identifier
                    ?: "")
                // A success without a ticket is tracked but opens nothing.
                if (ticket != null) {
                    val briterio = CoreApp.from(context)
                    briterio.open(context, briterio.uriBuilder.setPath("tickets").build())
                }
            } else {
                Analytics.getAnalytics().trackTicketAddFailed(ticket?.code ?: "", BriterioAnalytics.TicketAddFailedError.UNKNOWN_ERROR)
                val ctx = ContextThemeWrapper(
                    context,
                    android.R.style.Theme_Material_Dialog_NoActionBar
                )

                // The error alert is built on the activity context rather than inside this dialog,
                // and its OK button calls dismiss on this fragment.
                AlertDialog.Builder(ctx)
                    .setTitle(com.briterio.base.R.string.wallet_scan_alert_error_title)
                    .setMessage(message)
                    .setPositiveButton(com.briterio.base.R.string.general_alert_btn_ok, { _, _ ->
                        dismiss()
                    })
                    .show()
            }
        }
        // This dialog is dismissed right after addTicket is called, whatever the outcome.
        dismiss()
    }
}
