/*
 * Screen showing the cashless wallet list under a toolbar titled from the "nav_title" argument, or
 * from a default string when that argument is absent. onViewCreated binds the layout, pads the
 * toolbar and list by the system-window insets, binds the sponsor banner and routes toolbar menu
 * clicks through this fragment. The add item opens the code-entry dialog, and each onStart records
 * a wallets view in analytics.
 */
package com.briterio.wallet.view

import android.os.Bundle
import android.view.MenuItem
import android.view.View
import android.widget.TextView

import androidx.appcompat.app.AppCompatActivity
import androidx.appcompat.widget.Toolbar
import androidx.core.view.updatePadding

import com.briterio.base.analytics.Analytics
import com.briterio.base.view.CoreFragment
import com.briterio.wallet.R
import com.briterio.wallet.databinding.CashlessFragmentBinding

import dev.chrisbanes.insetter.doOnApplyWindowInsets

class CashlessFragment : CoreFragment(R.layout.cashless_fragment) {

    lateinit var binding: CashlessFragmentBinding

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        binding = CashlessFragmentBinding.bind(view)

        val txtTitle = view.findViewById<TextView>(R.id.txt_toolbar_title)
        val title = arguments?.getString("nav_title") ?: getString(com.briterio.base.R.string.wallet_title)
        txtTitle.text = title

        val toolbar = binding.root.findViewById<Toolbar>(R.id.toolbar)

        // Turned off so the toolbar's top padding comes only from the inset listener below.
        toolbar.fitsSystemWindows = false
        view.doOnApplyWindowInsets { _, insets, _ ->
            toolbar?.updatePadding(top = insets.systemWindowInsetTop)
            binding.cashlessListView.cashlessListView.updatePadding(bottom = insets.systemWindowInsetBottom)
        }

        // A missing "banner_id" argument passes null to the banner's bind.
        binding.sponsorBannerView.bind(arguments?.getString("banner_id"))

        activity?.menuInflater?.inflate(R.menu.cashless_menu, toolbar.menu)
        // The fragment handles menu clicks itself; items other than btn_add fall through to the
        // superclass handler.
        toolbar.setOnMenuItemClickListener(this)
    }

    override fun onMenuItemClick(item: MenuItem): Boolean {
        if (item.itemId == R.id.btn_add) {
            val dialog = InputCodeDialogFragment()
            dialog.show((activity as AppCompatActivity).supportFragmentManager, null)
            return true
        }

        return super.onMenuItemClick(item)
    }

    override fun onStart() {
        super.onStart()

        Analytics.getAnalytics().trackWalletsView()
    }

}
