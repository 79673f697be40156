/*
 * Shows a dialog offering to scan a wallet code or to type it in. Each choice dismisses this
 * dialog first, then either opens the "wallets/scan" route or shows InputCodeDialogFragment. The
 * NFC option and its separator are hidden.
 */
package com.briterio.wallet.view

import android.app.Dialog
import android.os.Bundle
import android.view.ContextThemeWrapper
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.app.AppCompatActivity
import androidx.fragment.app.DialogFragment

import com.briterio.base.CoreApp
import com.briterio.wallet.databinding.CashlessDialogAddBinding

/**
 * Lets the user choose how to add a wallet: scan its code or type it.
 */
class WalletAddDialogFragment : DialogFragment() {
    private lateinit var binding: CashlessDialogAddBinding

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        // Creates a plain Dialog in the themed context. Its content comes from onCreateView.
        return Dialog(
            ContextThemeWrapper(
                requireContext(),
                android.R.style.Theme_Material_Dialog_NoActionBar
            ),
            theme
        )
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // The binding is not attached here; the DialogFragment places the returned root into the
        // dialog.
        this.binding = CashlessDialogAddBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Nothing in the app reads NFC tags
        this.binding.btnScanNfc.visibility = View.GONE
        this.binding.separator2.visibility = View.GONE
        this.binding.btnScanQr.setOnClickListener { onScanQrClicked() }
        this.binding.btnInputCode.setOnClickListener { onInputCodeClicked() }
    }

    private fun onScanQrClicked() {
        dismiss()
        val app = CoreApp.from(requireContext())
        app.open(requireContext(), app.uriBuilder.setPath("wallets/scan").build())
    }

    private fun onInputCodeClicked() {
        dismiss()
        // Shown on the activity's fragment manager because this fragment is being dismissed. The
        // host must be an AppCompatActivity, or the cast throws.
        InputCodeDialogFragment().show((activity as AppCompatActivity).supportFragmentManager, null)
    }
}
