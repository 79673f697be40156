/*
 * Shows the user's tickets in a list, or an empty placeholder when there are none, with an add
 * button that depends on the current edition's add flags. After inflation it binds the views, sets
 * up the button and asks the ticket provider to refresh. Each time the window becomes visible it
 * reloads the list and listens for local "TicketDataProvider.UPDATE" broadcasts, each of which
 * reloads it again. When the window is hidden it stops listening.
 */
package com.briterio.ticketscanner.view

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.util.AttributeSet
import android.widget.LinearLayout

import androidx.appcompat.app.AppCompatActivity
import androidx.localbroadcastmanager.content.LocalBroadcastManager
import androidx.recyclerview.widget.LinearLayoutManager

import co.selrania.android.navigation.kotlin.startActivity
import co.selrania.android.ui.util.activity
import co.selrania.android.ui.util.onClick

import com.briterio.base.model.provider.DataProviders
import com.briterio.edition.model.provider.EditionDataProvider
import com.briterio.ticketscanner.databinding.TicketscannerViewListBinding
import com.briterio.ticketscanner.repository.TicketDataProvider
import com.briterio.ticketscanner.view.adapter.TicketAdapter

class TicketListView : LinearLayout {

    private val ticketDataProvider = DataProviders.from(context).get(TicketDataProvider::class.java)
    private val editionDataProvider = DataProviders.from(context).get(EditionDataProvider::class.java)
    /**
     * Keeps register and unregister paired, so the receiver is never registered twice or
     * unregistered while not registered.
     */
    private var isReceiverRegistered = false
    private lateinit var binding: TicketscannerViewListBinding

    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs)

    override fun onFinishInflate() {
        super.onFinishInflate()

        binding = TicketscannerViewListBinding.bind(this)
        binding.recyclerView.layoutManager = LinearLayoutManager(context)

        val edition = editionDataProvider.edition

        // The button is hidden only when neither flag is true, so a null edition hides it, as does
        // manual false with scan null.
        binding.btnScan.visibility = if (edition?.allowTicketManualAdd != true && edition?.allowTicketScanAdd != true) GONE else VISIBLE
        binding.btnScan.onClick {
            // When only one way of adding is enabled, open it directly; otherwise let the user choose
            if (edition?.allowTicketScanAdd == true && edition.allowTicketManualAdd == false) {
                context.startActivity(TicketScanActivity::class)
            } else if (edition?.allowTicketManualAdd == true && edition.allowTicketScanAdd == false) {
                val dialog = InputCodeDialogFragment()
                dialog.show((this@TicketListView.activity as AppCompatActivity).supportFragmentManager, null)
            } else {
                // Reached when both flags are true, or when one is true and the other is null,
                // since null never equals false.
                val dialog = TicketAddDialogFragment()
                dialog.show((this@TicketListView.activity as AppCompatActivity).supportFragmentManager, null)
            }
        }
        // The bottom gradient is shown only while the add button is shown.
        binding.ticketBottomGradient.visibility = if (binding.btnScan.visibility != VISIBLE) GONE else VISIBLE

        ticketDataProvider.requestUpdate()
    }

    private fun loadData() {
        val tickets = ticketDataProvider.getTickets().toMutableList()
        if (tickets.isEmpty()) {
            binding.emptyContainer.visibility = VISIBLE
            binding.recyclerView.visibility = GONE
        } else {
            // Each reload builds a new adapter over a fresh mutable copy, rather than updating the
            // existing one.
            binding.recyclerView.adapter = TicketAdapter(tickets)
            binding.emptyContainer.visibility = GONE
            binding.recyclerView.visibility = VISIBLE
        }
    }

    private val receiver = object : BroadcastReceiver() {
        override fun onReceive(context: Context, intent: Intent) {
            loadData()
        }
    }

    override fun onWindowVisibilityChanged(visibility: Int) {
        super.onWindowVisibilityChanged(visibility)

        if (visibility == VISIBLE) {
            // Reloading on every show picks up any changes made while the receiver was
            // unregistered.
            loadData()

            if (!isReceiverRegistered) {
                LocalBroadcastManager.getInstance(context)
                    .registerReceiver(receiver, IntentFilter("TicketDataProvider.UPDATE"))
                isReceiverRegistered = true
            }
        } else if (isReceiverRegistered) {
            LocalBroadcastManager.getInstance(context).unregisterReceiver(receiver)
            isReceiverRegistered = false
        }
    }

}
