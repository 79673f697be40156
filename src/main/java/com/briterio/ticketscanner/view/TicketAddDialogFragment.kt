/*
 * Presents a dialog with two ways to add a ticket: scanning a QR code, which starts
 * TicketScanActivity, or typing a code, which opens InputCodeDialogFragment. The dialog theme is
 * set in onCreateDialog, and the content is inflated through a view binding in onCreateView. The
 * button listeners are attached in onViewCreated, after the binding exists.
 */
package com.briterio.ticketscanner.view

import android.app.Dialog
import android.os.Bundle
import android.view.ContextThemeWrapper
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.app.AppCompatActivity
import androidx.fragment.app.DialogFragment

import co.selrania.android.navigation.kotlin.startActivity

import com.briterio.ticketscanner.databinding.TicketscannerDialogAddBinding

class TicketAddDialogFragment : DialogFragment() {
    private lateinit var binding: TicketscannerDialogAddBinding

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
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
        this.binding = TicketscannerDialogAddBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        this.binding.btnScanQr.setOnClickListener { onScanQrClicked() }
        this.binding.btnInputCode.setOnClickListener { onInputCodeClicked() }
    }


    private fun onScanQrClicked() {
        dismiss()
        requireContext().startActivity(TicketScanActivity::class)
    }

    private fun onInputCodeClicked() {
        dismiss()
        // The cast expects the host to be an AppCompatActivity, and the input dialog goes on the
        // activity's fragment manager because this fragment has just been dismissed.
        InputCodeDialogFragment().show((activity as AppCompatActivity).supportFragmentManager, null)
    }
}
