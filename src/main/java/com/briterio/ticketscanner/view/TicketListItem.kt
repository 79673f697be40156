/*
 * Renders one ticket as a list card. onFinishInflate binds the child views once, sets up a click
 * that opens TicketDetailActivity and logs the selection, and sizes the info container after
 * layout. bind stores the ticket, which the click handler reads later. It then rebuilds the info
 * rows and the background image from the ticket and its ticket type. bind depends on the binding
 * created in onFinishInflate, so inflation must finish before bind is called.
 */
package com.briterio.ticketscanner.view

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.LinearLayout
import co.selrania.android.application.util.ScreenUtils
import co.selrania.android.collections.bindable.view.IBindableView
import co.selrania.android.navigation.kotlin.startActivity
import co.selrania.android.ui.util.afterLayout
import co.selrania.android.ui.util.onClick
import co.selrania.android.ui.util.setWidth
import co.selrania.android.ui.widget.NoveFrameLayout
import com.briterio.base.analytics.Analytics
import com.briterio.base.model.provider.DataProviders
import com.briterio.ticket.Ticket
import com.briterio.ticketscanner.R
import com.briterio.ticketscanner.databinding.TicketscannerLiTicketBinding
import com.briterio.ticketscanner.databinding.TicketscannerOverviewLiInfoBinding
import com.briterio.tickettypes.provider.TicketTypesDataProvider
import com.squareup.picasso.Picasso
import kotlin.math.roundToInt

class TicketListItem(context: Context, attrs: AttributeSet?) : NoveFrameLayout(context, attrs),
	IBindableView<Ticket> {

	/**
	 * Set only by bind; a click before the first bind sends a null ticket id.
	 */
	internal var model: Ticket? = null
		private set

	private lateinit var binding: TicketscannerLiTicketBinding

	override fun onFinishInflate() {
		super.onFinishInflate()

		binding = TicketscannerLiTicketBinding.bind(this)
		onClick {
			this.context.startActivity(TicketDetailActivity::class) {
				ticketId = model?.getId()
			}
			// Null ids or identifiers are logged as empty strings.
			Analytics.getAnalytics().trackTicketSelected(model?.getId() ?: "", model?.identifier ?: "")
		}

		// Info container spans 60% of the background image width
		binding.imgBg.afterLayout { img ->
			findViewById<LinearLayout>(R.id.infoContainer)?.afterLayout {
				// For example, a 500 px wide image gives a container width of 300 px.
				it.setWidth((img.width * 0.6).roundToInt())
			}
		}
	}

	override fun bind(model: Ticket) {
		this@TicketListItem.model = model

		// Clears the rows from any earlier bind so they don't pile up.
		binding.infoContainer.removeAllViews()

		val infoItems = mutableListOf<Pair<String, String>>()
		// Uses at most the first two custom items and skips any whose title or value is null.
		model.customDataList?.items?.take(2)?.forEach {
			val title = it.title
			val value = it.value

			if (title != null && value != null) {
				infoItems.add(title to value)
			}
		}
		if (model.customDescription?.isNotEmpty() == true) {
			// Because there are at most two custom rows, the index min(2, size) always equals
			// size. With one row the index is 1, so the description is always added at the end.
			infoItems.add(
				2.coerceAtMost(infoItems.size),
				context.getString(com.briterio.base.R.string.wallet_input_description_title) to model.customDescription!!
			)
		}

		val provider = DataProviders.from(context).get(TicketTypesDataProvider::class.java)
		val ticketType = model.identifier?.let { provider.getTicketType(it) }
		val titleColor = ticketType?.getTitleColor()
		val valueColor = ticketType?.getValueColor()

		LayoutInflater.from(context).run {
			// Shows no more than three rows: two custom rows plus the description.
			infoItems.take(3).forEach { item ->
				val view = inflate(R.layout.ticketscanner_overview_li_info, binding.infoContainer, false)
				TicketscannerOverviewLiInfoBinding.bind(view).let { itemBinding ->
					itemBinding.txtInfoTitle.setText(item.first)
					itemBinding.txtInfoSubtitle.setText(item.second)
					// Colors are changed only when the ticket type defines them; otherwise the
					// layout's defaults stay.
					titleColor?.let {
						itemBinding.txtInfoTitle.setTextColor(it)
					}
					valueColor?.let {
						itemBinding.txtInfoSubtitle.setTextColor(it)
					}
				}
				binding.infoContainer.addView(view)
			}
		}

		// Cancels any pending load from an earlier bind so a late result can't overwrite this
		// ticket's image.
		Picasso.get().cancelRequest(binding.imgBg)
		if (ticketType?.image.isNullOrEmpty().not()) {
			// Asks for an image URL sized to the screen width and shows the current drawable while
			// the new one loads.
			ticketType?.image?.getUrl(ScreenUtils.getWidthPx(context))?.let { url ->
				Picasso.get().load(url)
					.placeholder(binding.imgBg.drawable)
					.into(binding.imgBg)
			}
		} else {
			// With no type image, the background is cleared so an image from an earlier ticket
			// doesn't stay.
			binding.imgBg.setImageDrawable(null)
		}
	}
}
