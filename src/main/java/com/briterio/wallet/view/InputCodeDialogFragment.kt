/*
 * Lets the user type a wallet code in a themed alert dialog and sends it to
 * CashlessDataProvider.addPaymentWallet. Both the OK button's builder listener and the replacement
 * listener installed when the dialog is shown lead to onConfirmPressed. On success the result is
 * logged to analytics and the app opens the "wallets" path. On failure a separate error alert is
 * shown.
 */
package com.briterio.wallet.view

import android.app.Dialog
import android.content.DialogInterface
import android.os.Bundle
import android.view.ContextThemeWrapper
import android.view.LayoutInflater
import androidx.appcompat.app.AlertDialog
import androidx.fragment.app.DialogFragment
import com.briterio.base.CoreApp
import com.briterio.base.analytics.Analytics
import com.briterio.base.analytics.BriterioAnalytics
import com.briterio.base.model.provider.DataProviders
import com.briterio.wallet.R
import com.briterio.wallet.databinding.CashlessFragmentCodeInputBinding
import com.briterio.wallet.repository.CashlessDataProvider

class InputCodeDialogFragment: DialogFragment() {
    private lateinit var binding: CashlessFragmentCodeInputBinding

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        val dialogContext = ContextThemeWrapper(
            requireContext(),
            android.R.style.Theme_Material_Dialog_NoActionBar
        )
        // The parent is null because the dialog has no container yet. The AlertDialog attaches the
        // view itself through setView.
        val view = LayoutInflater.from(dialogContext).inflate(R.layout.cashless_fragment_code_input, null, false)
        binding = CashlessFragmentCodeInputBinding.bind(view)
        // Reuses the title's color state list so that the typed text matches the title under the
        // dark Material dialog theme.
        binding.editInput.setTextColor(binding.txtTitle.textColors)

        return AlertDialog.Builder(dialogContext)
            .setView(view)
            .setNegativeButton(com.briterio.base.R.string.general_alert_btn_cancel, null)
            .setPositiveButton(com.briterio.base.R.string.general_alert_btn_ok) { _, _ -> onConfirmPressed() }
            .create()
            .apply {
                // Replacing the button's click listener bypasses AlertDialog's automatic
                // dismissal. Because of this, onConfirmPressed must call dismiss() itself.
                setOnShowListener { dialogInterface ->
                    // Replace the default handler so the button click is always routed through onConfirmPressed
                    (dialogInterface as AlertDialog).getButton(DialogInterface.BUTTON_POSITIVE)
                        .setOnClickListener { onConfirmPressed() }
                }
            }
    }

    /**
     * Reads the typed code, which may be empty, and starts the wallet add, then dismisses this
     * dialog at once without waiting for the callback. The callback uses the captured activity
     * rather than the fragment, because the fragment may already be dismissed when the callback
     * runs.
     */
    private fun onConfirmPressed() {
        val code = binding.editInput.text.toString()
        val activity = requireActivity()
        DataProviders.from(this).get(CashlessDataProvider::class.java).addPaymentWallet(
            activity,
            code
        ) { success, wallet, errorMessage ->
            if (success) {
                // Missing wallet fields are sent as empty strings. The second argument is always
                // empty here.
                Analytics.getAnalytics().trackWalletAddSuccess(
                    wallet?.code ?: "",
                    "",
                    wallet?.identifier ?: ""
                )
                // Navigation happens only when a wallet object came back. A success with a null
                // wallet is tracked but opens nothing.
                wallet?.let {
                    val app = CoreApp.from(activity)

                    val uri = app.uriBuilder
                        .setPath("wallets")
                        .build()
                    app.open(activity, uri)
                }
            } else {
                Analytics.getAnalytics().trackWalletAddFailed(
                    wallet?.code ?: "",
                    BriterioAnalytics.WalletAddFailedError.UNKNOWN_ERROR
                )
                // Built on the activity with the same dialog theme, so the error can still be
                // shown after this fragment is gone.
                AlertDialog.Builder(
                    ContextThemeWrapper(activity, android.R.style.Theme_Material_Dialog_NoActionBar)
                )
                    .setTitle(com.briterio.base.R.string.wallet_scan_alert_error_title)
                    .setMessage(errorMessage)
                    .setPositiveButton(com.briterio.base.R.string.general_alert_btn_ok) { _, _ -> dismiss() }
                    .show()
            }
        }
        dismiss()
    }
}
