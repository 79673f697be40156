/*
 * Shows a promo card whose only content is its overview image, loaded at the screen width with no
 * fit or crop. onBind sets hasDetail when the card has a detail image. After tracking, a tap goes
 * through openUri with fromLink false: the detail screen opens when hasDetail is set, otherwise
 * the card's link if it has an action type, otherwise nothing.
 */
package com.briterio.feed.viewholder

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import co.selrania.android.application.util.ScreenUtils

import com.briterio.cards.model.database.entity.Card
import com.briterio.feed.databinding.FeedCardPromoBinding
import com.squareup.picasso.Picasso

/**
 * A promo card: only its image; a tap opens the card's detail (its detail image is prefetched) or else its link.
 */
class PromoCardViewHolder(itemView: View) : CardViewHolder(itemView), View.OnClickListener {
    private val binding: FeedCardPromoBinding = FeedCardPromoBinding.bind(itemView)

    init {
        itemView.setOnClickListener(this)
    }

    override fun onBind(card: Card) {
        // bind has just reset hasDetail to false, so only this line decides whether a tap opens
        // the detail screen.
        hasDetail = card.card_detail_image != null

        card.card_overview_image?.getUrl(ScreenUtils.getWidthPx(itemView.context))?.let {
            Picasso.get()
                    .load(it)
                    .into(binding.content)
        }
    }

    override fun onClick(v: View) {
        this.trackOnClick()

        card?.also {
            openUri(v.context, it)
        }
    }

    companion object {
        @JvmStatic
        fun from(parent: ViewGroup): PromoCardViewHolder {
            val itemView = LayoutInflater.from(parent.context)
                    .inflate(com.briterio.feed.R.layout.feed_card_promo, parent, false)
            return PromoCardViewHolder(itemView)
        }
    }
}
