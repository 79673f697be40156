/*
 * Shows the error message from a failed wallet add together with one labelled text field per
 * requested input. On OK it retries addPaymentWallet with the typed values and the stored query
 * map. Rows are built in validationFields order, and onConfirmPressed reads the values back in
 * that same order. Success dismisses the dialog and opens the wallets screen. Failure shows an
 * error whose dismissal also closes this dialog.
 */
package com.briterio.wallet.view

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
import com.briterio.base.CoreApp
import com.briterio.base.analytics.Analytics
import com.briterio.base.analytics.BriterioAnalytics
import com.briterio.base.model.provider.DataProviders
import com.briterio.wallet.R
import com.briterio.wallet.api.model.WalletApiInput
import com.briterio.wallet.api.model.WalletApiQueryKeyValue
import com.briterio.wallet.repository.CashlessDataProvider

/**
 * Asks the user for the input the cashless API requires to add a wallet, then adds it again with the answers.
 */
class ValidationInputDialogFragment : DialogFragment() {

	// region Fields

	var inputFields: MutableList<EditText> = ArrayList()

	// Called when the dialog goes away
	var onDismiss: (() -> Unit)? = null

	// endregion Fields

	// region Properties

	var errorMessage: String? by FragmentExtras()
	/**
	 * Each entry becomes one input row labelled with its text. A null list gives no rows and an
	 * empty value list.
	 */
	var validationFields: ArrayList<WalletApiInput>? by FragmentExtras()
	var queryMap: ArrayList<WalletApiQueryKeyValue>? by FragmentExtras()

	// endregion Properties

	// region Overridden Methods

	override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
		val dialogContext = ContextThemeWrapper(requireContext(), android.R.style.Theme_Material_Dialog_NoActionBar)
		// Cloning the inflater in the themed context makes the rows inflated below use the dialog
		// theme.
		val inflater = layoutInflater.cloneInContext(dialogContext)
		val view = inflater.inflate(R.layout.cashless_fragment_validation_input, null, false)

		val container = view.findViewById<ViewGroup>(R.id.content_container)
		val txtTitle = view.findViewById<TextView>(R.id.txtTitle)

		txtTitle.text = errorMessage

		validationFields?.let { inputFieldList ->
			for (input in inputFieldList) {
				val itemView = inflater.inflate(R.layout.cashless_li_input, container, false)
				val title = itemView.findViewById<TextView>(R.id.txtTitle)
				val inputField = itemView.findViewById<EditText>(R.id.editInput)

				title.text = input.text
				// The typed text takes the label's color, so both follow that theme.
				inputField.setTextColor(title.currentTextColor)

				// A value is paired with its input only by its position in this list. For example,
				// fields [A, B] yield values ["a", "b"] in that order.
				inputFields.add(inputField)
				container.addView(itemView)
			}
		}

		val alertDialog = AlertDialog.Builder(dialogContext)
			.setView(view)
			.setNegativeButton(com.briterio.base.R.string.general_alert_btn_cancel, null)
			.setPositiveButton(com.briterio.base.R.string.general_alert_btn_ok) { _, _ ->
				onConfirmPressed()
			}
			.create()

		// Keep the dialog open until the wallet is added
		alertDialog.setOnShowListener { dialog ->
			(dialog as AlertDialog).getButton(AlertDialog.BUTTON_POSITIVE).setOnClickListener {
				// This listener replaces the button's own handler. As a result the builder's
				// listener does not run, and each tap calls onConfirmPressed exactly once.
				onConfirmPressed()
			}
		}

		return alertDialog
	}

	override fun onDetach() {
		super.onDetach()
		// Drops the field references so that a later onCreateDialog starts the list empty instead
		// of appending to old rows.
		inputFields.clear()
	}

	override fun onDismiss(dialog: DialogInterface) {
		super.onDismiss(dialog)
		onDismiss?.invoke()
	}

	// endregion Overridden Methods

	// region Other Methods

	private fun onConfirmPressed() {
		// Values are read at tap time; an empty field gives "".
		val inputValues = inputFields.map { it.text.toString() }
		val activity = requireActivity()

		val provider = DataProviders.from(this).get(CashlessDataProvider::class.java)
		// The wallet argument is null here. Query pairs become a HashMap, with null values stored
		// as "". When two pairs share a key, the later one wins, because associate keeps the last.
		provider.addPaymentWallet(activity, null, inputValues, queryMap?.let { HashMap(it.associate { item -> item.key to (item.value ?: "") }) } ?: hashMapOf()) { success, wallet, errorMessage ->
			if (success) {
				dismiss()
				Analytics.getAnalytics().trackWalletAddSuccess(wallet?.code ?: "", "", wallet?.identifier ?: "")

				if (wallet != null) {
					val app = CoreApp.from(activity)
					app.open(activity, app.uriBuilder.setPath("wallets").build())
				}
			} else {
				// The failure is always tracked as UNKNOWN_ERROR. The code is empty when no wallet
				// came back.
				Analytics.getAnalytics().trackWalletAddFailed(wallet?.code ?: "", BriterioAnalytics.WalletAddFailedError.UNKNOWN_ERROR)

				AlertDialog.Builder(ContextThemeWrapper(activity, android.R.style.Theme_Material_Dialog_NoActionBar))
					.setTitle(com.briterio.base.R.string.wallet_scan_alert_error_title)
					.setMessage(errorMessage)
					.setPositiveButton(com.briterio.base.R.string.general_alert_btn_ok, null)
					.setOnDismissListener {
						// Close the error, then the input dialog
						dismiss()
					}
					.show()
			}
		}
	}

	// endregion Other Methods
}
