/*
 * Sets up the ticket screen. It binds the layout, takes the toolbar title from the "nav_title"
 * argument or falls back to the wallet title string, and routes window insets so the toolbar gets
 * top padding and the ticket list gets bottom padding. It passes the "banner_id" argument to the
 * sponsor banner and records a tickets-view analytics event each time the fragment starts.
 */
package com.briterio.ticketscanner.view

import android.os.Bundle
import android.view.View
import androidx.core.view.updatePadding
import com.briterio.base.analytics.Analytics
import com.briterio.base.view.CoreFragment
import com.briterio.ticketscanner.R
import com.briterio.ticketscanner.databinding.TicketscannerFragmentBinding
import dev.chrisbanes.insetter.Insetter
import dev.chrisbanes.insetter.OnApplyInsetsListener

class TicketFragment : CoreFragment(R.layout.ticketscanner_fragment) {

	private lateinit var binding: TicketscannerFragmentBinding

	override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
		super.onViewCreated(view, savedInstanceState)
		binding = TicketscannerFragmentBinding.bind(view)

		binding.toolbar.txtToolbarTitle.text = arguments?.getString("nav_title") ?: getString(com.briterio.base.R.string.wallet_title)
		// Turned off so the top inset is applied only by the listener below and not also by the
		// toolbar's own inset handling.
		binding.toolbar.toolbar.fitsSystemWindows = false

		// Toolbar takes the top inset, the ticket list takes the bottom inset
		Insetter.setOnApplyInsetsListener(view, OnApplyInsetsListener { _, insets, _ ->
			binding.toolbar.toolbar.updatePadding(top = insets.systemWindowInsetTop)
			binding.ticketListView.root.updatePadding(bottom = insets.systemWindowInsetBottom)
		})

		binding.sponsorBannerView.bind(arguments?.getString("banner_id"))
	}

	override fun onStart() {
		super.onStart()
		// Because this runs in onStart, the event fires on every return to the foreground, not
		// only when the view is first created.
		Analytics.getAnalytics().trackTicketsView()
	}

}
