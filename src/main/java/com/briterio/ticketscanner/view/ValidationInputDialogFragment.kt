/*
 * Shows a dialog whose title is the given error message and which has one text input per
 * validation field; on confirm it sends the typed values and the query map to
 * TicketDataProvider.addTicket. The positive button's handler is replaced once the dialog is
 * shown, so the dialog stays open until the add call reports back. On success it dismisses itself
 * and opens the ticket detail screen. On failure it shows an error alert, and closing that alert
 * closes this dialog. Any dismissal also finishes the host activity.
 */
package com.briterio.ticketscanner.view

import android.app.Dialog
import android.content.DialogInterface
import android.os.Bundle
import android.view.ContextThemeWrapper
import android.view.ViewGroup
import android.widget.EditText
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import androidx.fragment.app.DialogFragment
import co.selrania.android.navigation.kotlin.FragmentExtras
import co.selrania.android.navigation.kotlin.startActivity
import com.briterio.base.analytics.Analytics
import com.briterio.base.analytics.BriterioAnalytics
import com.briterio.base.model.provider.DataProviders
import com.briterio.ticketscanner.R
import com.briterio.ticketscanner.api.model.TicketApiInput
import com.briterio.ticketscanner.api.model.TicketApiQueryKeyValue
import com.briterio.ticketscanner.repository.TicketDataProvider

class ValidationInputDialogFragment : DialogFragment() {

	// region Fields

	var inputFields: MutableList<EditText> = ArrayList()

	// endregion Fields

	// region Properties

	var errorMessage: String? by FragmentExtras()
	var validationFields: ArrayList<TicketApiInput>? by FragmentExtras()
	var queryMap: ArrayList<TicketApiQueryKeyValue>? by FragmentExtras()

	// endregion Properties

	// region Overridden Methods

	override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
		// The root is null because the view is handed to the AlertDialog below rather than
		// attached here.
		val view = layoutInflater.inflate(R.layout.ticketscanner_fragment_validation_input, null, false)

		val container = view.findViewById<ViewGroup>(R.id.content_container)
		val txtTitle = view.findViewById<TextView>(R.id.txtTitle)

		txtTitle.text = errorMessage

		validationFields?.let { inputFieldList ->
			for (input in inputFieldList) {
				val itemView = layoutInflater.inflate(R.layout.ticketscanner_li_input, container, false)
				val title = itemView.findViewById<TextView>(R.id.txtTitle)
				val inputField = itemView.findViewById<EditText>(R.id.editInput)

				title.text = input.text
				// Gives the typed text the same color as the field's label.
				inputField.setTextColor(title.currentTextColor)

				inputFields.add(inputField)
				container.addView(itemView)
			}
		}

		// Build dialog
		val dialogContext = ContextThemeWrapper(requireContext(), android.R.style.Theme_Material_Dialog_NoActionBar)
		val alertDialog = AlertDialog.Builder(dialogContext)
			.setView(view)
			.setNegativeButton(com.briterio.base.R.string.general_alert_btn_cancel, null)
			.setPositiveButton(com.briterio.base.R.string.general_alert_btn_ok) { _, _ ->
				onConfirmPressed()
			}
			.create()

		// Replace the positive button's click handling so the dialog is not dismissed automatically
		alertDialog.setOnShowListener { dialog ->
			(dialog as AlertDialog).also {
				// Setting a listener here replaces the default one, which would dismiss the
				// dialog, so the builder's positive handler does not run once the dialog is shown.
				it.getButton(AlertDialog.BUTTON_POSITIVE).setOnClickListener {
					onConfirmPressed()
				}
			}
		}

		return alertDialog
	}

	override fun onDetach() {
		super.onDetach()
		inputFields.clear()
	}

	override fun onDismiss(dialog: DialogInterface) {
		super.onDismiss(dialog)
		// This runs for every dismissal (cancel, success or closing the error alert), so the host
		// activity is always closed along with the dialog.
		activity?.finish()
	}

	// endregion Overridden Methods

	// region Other Methods

	private fun onConfirmPressed() {
		// Values come out in field order, e.g. two fields give a list of two strings.
		val inputValues = inputFields.map { it.text.toString() }

		val provider = DataProviders.from(this).get(TicketDataProvider::class.java)
		// Each query pair becomes a map entry: a null value becomes "" and a null list becomes an
		// empty map, e.g. [a→null, b→"x"] gives {a="", b="x"}; on a duplicate key the later pair
		// wins.
		provider.addTicket(requireActivity(), null, null, validationFields = inputValues, queryMap = queryMap?.let { HashMap(it.associate { item -> item.key to item.value.orEmpty() }) } ?: hashMapOf()) { success, ticket, errorMessage ->
			if (success) {
				dismiss()
				Analytics.getAnalytics().trackTicketAddSuccess(ticket?.code ?: "", ticket?.email ?: "", ticket?.identifier ?: "")

				if (ticket != null) {
					activity?.let { activity ->
						activity.startActivity(TicketDetailActivity::class) {
							ticketId = ticket.id.toString()
						}
					}
				}

			} else {
				// Every failure is logged as an unknown error, whatever message the provider
				// returned.
				Analytics.getAnalytics().trackTicketAddFailed(ticket?.code ?: "", BriterioAnalytics.TicketAddFailedError.UNKNOWN_ERROR)

				// Build alert dialog
				val alertDialogContext = ContextThemeWrapper(activity, android.R.style.Theme_Material_Dialog_NoActionBar)
				val alertDialog = AlertDialog.Builder(alertDialogContext)
					.setTitle(com.briterio.base.R.string.wallet_scan_alert_error_title)
					.setMessage(errorMessage)
					.setPositiveButton(com.briterio.base.R.string.general_alert_btn_ok, null)

				// Closing the error alert dismisses the input dialog, which in turn finishes the
				// activity.
				alertDialog.setOnDismissListener {
					// Close alert dialog, close input dialog.
					dismiss()
				}.show()
			}
		}
	}

	// endregion Other Methods


}
