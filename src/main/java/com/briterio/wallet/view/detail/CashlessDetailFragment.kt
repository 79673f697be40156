/*
 * Shows one wallet's detail screen: the wallet card, a last-updated line, a sponsor logo, action
 * buttons and the transactions grouped by day. onViewCreated binds the layout and draws the wallet
 * the data provider already holds. onStart then asks the provider to refresh the wallet and
 * redraws when the callback reports success. updateUI rebuilds every part from scratch, so it can
 * run repeatedly. The delete button asks for confirmation, deletes by id and navigates back.
 */
package com.briterio.wallet.view.detail

import android.os.Bundle
import android.text.format.DateUtils
import android.view.ContextThemeWrapper
import android.view.LayoutInflater
import android.view.View
import android.widget.TextView

import androidx.appcompat.app.AlertDialog
import androidx.core.view.updatePadding
import androidx.recyclerview.widget.LinearLayoutManager

import co.selrania.android.application.util.ScreenUtils
import co.selrania.android.collections.bindable.adapters.grouped.BindableGroupedRecycleViewAdapter
import co.selrania.android.collections.bindable.adapters.grouped.Group
import co.selrania.android.collections.collections.observable.ArrayListObservable
import co.selrania.android.navigation.kotlin.FragmentExtras
import co.selrania.android.orm.type.ISO8601Date
import co.selrania.android.ui.util.onClick

import com.briterio.base.analytics.Analytics
import com.briterio.base.model.provider.DataProviders
import com.briterio.base.util.unpackLazyList
import com.briterio.base.view.CoreFragment
import com.briterio.wallet.R
import com.briterio.wallet.Wallet
import com.briterio.wallet.WalletTransaction
import com.briterio.wallet.databinding.CashlessFragmentDetailBinding
import com.briterio.wallet.repository.CashlessDataProvider
import com.squareup.picasso.Picasso

import dev.chrisbanes.insetter.Insetter

import java.text.SimpleDateFormat
import java.util.Locale

class CashlessDetailFragment : CoreFragment(R.layout.cashless_fragment_detail) {

    /**
     * When null, updateUI draws nothing, onStart skips the refresh, and confirming delete removes
     * nothing.
     */
    var walletId: String? by FragmentExtras()

    private lateinit var binding: CashlessFragmentDetailBinding

    /**
     * Created on first use, so the lookup happens in onViewCreated rather than at construction.
     */
    private val cashlessDataProvider: CashlessDataProvider by lazy {
        DataProviders.from(this).get(CashlessDataProvider::class.java)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        binding = CashlessFragmentDetailBinding.bind(view)

        // Each time insets are applied, the toolbar is padded below the top inset and the scroll
        // view above the bottom inset.
        Insetter.setOnApplyInsetsListener(view) { v, insets, initialState ->
            binding.toolbar.updatePadding(top = insets.systemWindowInsetTop)
            binding.scrollview.updatePadding(bottom = insets.systemWindowInsetBottom)
        }

        // Draws the stored wallet right away, and onStart redraws it after a refresh.
        updateUI(walletId)

        binding.btnDelete.onClick {
            val wrapper = ContextThemeWrapper(requireContext(), android.R.style.Theme_Material_Dialog_NoActionBar)
            AlertDialog.Builder(wrapper)
                .setTitle(com.briterio.base.R.string.cashless_alert_delete_ticket_title)
                .setMessage(com.briterio.base.R.string.cashless_alert_delete_ticket_body)
                .setPositiveButton(com.briterio.base.R.string.general_alert_btn_yes) { dialogInterface, i ->
                    walletId?.let { cashlessDataProvider.deleteById(it) }
                    // Leaves the screen after the delete, and also when walletId was null and
                    // nothing was deleted.
                    activity?.onBackPressedDispatcher?.onBackPressed()
                }
                .setNegativeButton(com.briterio.base.R.string.general_alert_btn_no, null)
                .show()
        }
    }

    private fun updateUI(walletId: String?) {

        // Each guard leaves the screen as it is: no id, no stored wallet for that id, or no view.
        if (walletId == null) return
        val wallet = cashlessDataProvider.getCashless(walletId) ?: return
        val view = view ?: return

        // Runs on every redraw, so a successful refresh in onStart logs a second detail view.
        wallet.code?.let { Analytics.getAnalytics().trackWalletDetailView(it) }

        binding.includeWallet.root.bind(wallet)
        // Removes any listener the card holds, so tapping it does nothing here.
        binding.includeWallet.root.setOnClickListener(null)

        // Last Updated
        val calendar = ISO8601Date.ISO8601.toCalendar(wallet.updatedAt!!)
        // updatedAt must be set or the !! throws; a time from today shows as e.g. 14:05, and older
        // ones add the day, full month name and year.
        val s =
            if (DateUtils.isToday(calendar.timeInMillis))
                SimpleDateFormat("HH:mm", Locale.getDefault()).format(calendar.time)
            else
                SimpleDateFormat("dd MMMM yyyy, HH:mm", Locale.getDefault()).format(calendar.time)

        // Fills the {time} placeholder of the localized message with that text.
        binding.txtInfo.text =
            getString(com.briterio.base.R.string.cashless_detail_last_updated_message).replace("{time}", s)

        // Requests the logo sized to the screen width in pixels; with no logo or no URL, the image
        // is left untouched.
        wallet.sponsorLogo?.getUrl(ScreenUtils.getWidthPx(view.context))?.let {
            Picasso.get().load(it).into(binding.imgPoweredBy)
        }

        // Actions
        val inflater = LayoutInflater.from(view.context)
        // Cleared first, so a redraw does not stack a second set of buttons.
        binding.actionContainer.removeAllViews()
        // One button per action, in list order; a null list leaves the container empty.
        wallet.paymentActions?.forEach { action ->
            val actionButtonView =
                inflater.inflate(R.layout.cashless_li_actionbutton, binding.actionContainer, false)
            val btnTitle = actionButtonView.findViewById<TextView>(R.id.btnTitle)
            btnTitle.text = action.text
            actionButtonView.onClick {
                action.link?.executeAction(it.context)

                // A null wallet code, action text or identifier is sent as an empty string.
                Analytics.getAnalytics().trackWalletActionSelected(
                    wallet.code ?: "",
                    action.text ?: "",
                    wallet.identifier ?: ""
                )
            }
            binding.actionContainer.addView(actionButtonView)
        }

        // Transactions
        binding.recyclerview.layoutManager = LinearLayoutManager(view.context)
        // No transactions gives an empty list and so an adapter with no groups.
        val transactionList = wallet.transactionList?.unpackLazyList() ?: emptyList()

        val dateFormatter = android.icu.text.SimpleDateFormat("dd MMMM yyyy", Locale.getDefault())
        // Groups transactions by day text; groupBy keeps the order in which days first appear, so
        // headers follow the list rather than being sorted.
        val transactionsPerDate: Map<String, List<WalletTransaction>> = transactionList
            .groupBy {
                try {
                    val dateFromApi = ISO8601Date.ISO8601.toCalendar(it.time!!).time
                    return@groupBy dateFormatter.format(dateFromApi)
                } catch (e: Exception) {
                    // A missing time (the !! throws) or an unparseable one lands in a group whose
                    // header text is empty.
                    return@groupBy ""
                }
            }

        // Each day becomes a group holding its header string and its transactions.
        val data = transactionsPerDate.map { (date, transactions) ->
            Group<String, ArrayListObservable<WalletTransaction>>(date, ArrayListObservable(transactions))
        }

        // A new adapter replaces the old one on each redraw, using the section header layout for
        // days and the transaction layout for rows.
        binding.recyclerview.adapter = BindableGroupedRecycleViewAdapter(
            requireContext(),
            R.layout.cashless_li_transaction_sectionheader,
            R.layout.cashless_wallet_li_transaction,
            ArrayListObservable(data)
        )
    }

    override fun onStart() {
        super.onStart()

        // Update Wallet
        walletId?.let {
            // Only a successful refresh that returns a wallet redraws, and it does so by reloading
            // that wallet's id from the provider.
            cashlessDataProvider.updateWallet(it) { success: Boolean, wallet: Wallet?, _: String? ->
                if (success && wallet != null) {
                    updateUI(wallet.id)
                }
            }
        }
    }
}
