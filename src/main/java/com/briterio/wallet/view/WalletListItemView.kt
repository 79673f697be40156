/*
 * Shows one Wallet as a list row: title, subtitle, balance and currency over a background image
 * taken from the wallet's ticket type. onFinishInflate creates the view binding and click handler
 * once, and bind needs it to have run first, since binding is lateinit. Each bind replaces the
 * model that the click handler reads.
 */
package com.briterio.wallet.view

import android.content.Context
import android.util.AttributeSet

import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.view.isVisible

import co.selrania.android.application.util.ScreenUtils
import co.selrania.android.collections.bindable.view.IBindableView
import co.selrania.android.ui.util.onClick

import com.briterio.base.CoreApp
import com.briterio.base.analytics.Analytics
import com.briterio.base.model.provider.DataProviders
import com.briterio.tickettypes.provider.TicketTypesDataProvider
import com.briterio.wallet.Wallet
import com.briterio.wallet.databinding.CashlessLiWalletBinding
import com.squareup.picasso.Picasso

class WalletListItemView @JvmOverloads constructor(
	context: Context,
	attrs: AttributeSet? = null,
	defStyleAttr: Int = 0
) : ConstraintLayout(context, attrs, defStyleAttr), IBindableView<Wallet> {

	private lateinit var binding: CashlessLiWalletBinding
	private var model: Wallet? = null

	override fun onFinishInflate() {
		super.onFinishInflate()

		binding = CashlessLiWalletBinding.bind(this)

		// Open the wallet's detail (the detail screen removes this listener again)
		onClick {
			// Clicks before the first bind do nothing.
			val wallet = model ?: return@onClick
			val app = CoreApp.from(context)
			// Opens a path such as wallets/42 through the app's URI routing; a null code or
			// identifier is tracked as an empty string.
			app.open(context, app.uriBuilder.setPath("wallets/${wallet.id}").build())
			Analytics.getAnalytics().trackWalletSelected(wallet.code ?: "", wallet.identifier ?: "")
		}
	}

	override fun bind(model: Wallet) {
		this.model = model

		binding.txtTitle.text = model.title
		// Null or empty title and subtitle hide their views instead of leaving blank lines.
		binding.txtTitle.isVisible = !model.title.isNullOrEmpty()
		binding.txtSubtitle.text = model.subtitle
		binding.txtSubtitle.isVisible = !model.subtitle.isNullOrEmpty()
		binding.txtBalance.text = model.balance
		binding.txtCurrency.text = model.currency

		// The wallet's identifier names its ticket type, which holds the background image
		val ticketType = model.identifier?.let {
			DataProviders.from(context).get(TicketTypesDataProvider::class.java).getTicketType(it)
		}
		// Cancels a load still running for this view, so a previous wallet's image can't arrive
		// after this bind.
		Picasso.get().cancelRequest(binding.imgBg)
		// The current drawable serves as placeholder while loading. Without an identifier, ticket
		// type, image or URL, the background is cleared.
		ticketType?.image?.getUrl(ScreenUtils.getWidthPx(context))?.let { url ->
			Picasso.get().load(url)
				.placeholder(binding.imgBg.drawable)
				.into(binding.imgBg)
		} ?: binding.imgBg.setImageDrawable(null)
	}
}
