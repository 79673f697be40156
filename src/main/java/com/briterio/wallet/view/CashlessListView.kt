/*
 * Custom layout listing the cashless entries from CashlessDataProvider, or an empty placeholder
 * when there are none. After inflation it sets up the recycler, shows an add button according to
 * the edition's wallet-add flags and asks the provider to refresh. While the window is visible, a
 * local broadcast receiver for "CashlessDataProvider.UPDATE" reloads the list. The receiver is
 * registered and unregistered as visibility changes, guarded by a flag so it is not registered
 * twice.
 */
package com.briterio.wallet.view

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.util.AttributeSet
import android.view.View
import android.widget.LinearLayout

import androidx.appcompat.app.AppCompatActivity
import androidx.core.view.isVisible
import androidx.localbroadcastmanager.content.LocalBroadcastManager
import androidx.recyclerview.widget.LinearLayoutManager

import co.selrania.android.ui.util.activity
import co.selrania.android.ui.util.onClick

import com.briterio.base.CoreApp
import com.briterio.base.model.provider.DataProviders
import com.briterio.edition.model.provider.EditionDataProvider
import com.briterio.wallet.databinding.CashlessViewListBinding
import com.briterio.wallet.repository.CashlessDataProvider
import com.briterio.wallet.view.adapter.CashlessAdapter

class CashlessListView(context: Context, attrs: AttributeSet?) : LinearLayout(context, attrs) {

	private lateinit var binding: CashlessViewListBinding
	private val cashlessDataProvider =
		DataProviders.from(context).get(CashlessDataProvider::class.java)
	private val editionDataProvider =
		DataProviders.from(context).get(EditionDataProvider::class.java)
	private var isReceiverRegistered: Boolean = false

	private val receiver = object : BroadcastReceiver() {
		override fun onReceive(context: Context, intent: Intent) {
			loadData()
		}
	}

	override fun onFinishInflate() {
		super.onFinishInflate()

		binding = CashlessViewListBinding.bind(this)
		binding.recyclerView.layoutManager = LinearLayoutManager(this@CashlessListView.context)

		val edition = editionDataProvider.edition
		// Hidden when there is no edition or when neither flag is true; a null flag counts as not
		// allowed.
		binding.btnScan.isVisible =  edition != null && (edition.allowWalletScanAdd == true || edition.allowWalletManualAdd == true)

		binding.btnScan.onClick {
			// Scan opens only when scan is allowed and manual is explicitly false, and the manual
			// dialog only in the mirror case. Anything else, such as both flags true or one of
			// them null, opens the combined add dialog. The edition is captured at inflation, not
			// reread on click.
			if(edition != null && edition.allowWalletScanAdd == true && edition.allowWalletManualAdd == false){
				val app = CoreApp.from(context)
				val uri = app.uriBuilder.setPath("wallets/scan").build()
				app.open(context, uri)
			}else if(edition != null && edition.allowWalletManualAdd == true && edition.allowWalletScanAdd == false){
				val dialog = InputCodeDialogFragment()
				dialog.show((this.activity as AppCompatActivity).supportFragmentManager, null)
			}else{
				val dialog = WalletAddDialogFragment()
				dialog.show((this.activity as AppCompatActivity).supportFragmentManager, null)
			}

		}

		// Make sure the provider data is up to date
		cashlessDataProvider.requestUpdate()
	}

	private fun loadData() {
		val aCashless = cashlessDataProvider.getCashlesss().toMutableList()
		val  isEmpty = aCashless.isEmpty()
		if (isEmpty) {
			binding.emptyContainer.visibility = View.VISIBLE
			binding.recyclerView.visibility = View.GONE
		} else {
			// A fresh adapter is set on each non-empty reload; an empty result keeps the old
			// adapter but hides it.
			binding.recyclerView.adapter = CashlessAdapter(aCashless)
			binding.emptyContainer.visibility = View.GONE
			binding.recyclerView.visibility = View.VISIBLE
		}
	}


	override fun onWindowVisibilityChanged(visibility: Int) {
		super.onWindowVisibilityChanged(visibility)

		// If we become visible, register the broadcast receiver and load an initial state
		if (visibility == View.VISIBLE) {

			// Loads before registering, so the list shows current data even if no update broadcast
			// arrives.
			loadData()

			if (isReceiverRegistered == false) {
				LocalBroadcastManager.getInstance(context)
					.registerReceiver(
						receiver,
						IntentFilter("CashlessDataProvider.UPDATE")
					)
				isReceiverRegistered = true
			}

		} else {

			// If we're not visible, unregister the broadcast receiver, it's not needed
			if (isReceiverRegistered) {
				LocalBroadcastManager.getInstance(context).unregisterReceiver(receiver)
				isReceiverRegistered = false
			}
		}
	}

}
