/*
 * Shows a card with an optional title and body over a background image, using view binding. A tap
 * tracks the click and then opens the card's URI. Each bind sizes the background and border to the
 * content height, hides empty texts and reloads the image.
 */
package com.briterio.feed.viewholder

import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import co.selrania.android.application.util.ScreenUtils
import co.selrania.android.ui.util.afterLayout
import co.selrania.android.ui.util.setHeight

import com.briterio.cards.model.database.entity.Card
import com.briterio.feed.R
import com.briterio.feed.databinding.FeedCardGoodbyeBinding
import com.squareup.picasso.Picasso

class GoodbyeCardViewHolder(itemView: View) : CardViewHolder(itemView), View.OnClickListener {
    private val binding: FeedCardGoodbyeBinding

    init {
        binding = FeedCardGoodbyeBinding.bind(itemView)
    }

    override fun onBind(card: Card) {
        // Runs after layout so the content height is known; the callback is registered again on
        // every bind.
        binding.content.afterLayout {
            binding.imgBg.setHeight(it.height)
            binding.foregroundBorder.setHeight(it.height)
        }

        // Stored here so onClick can find the bound card.
        this.card = card

        // TextUtils.isEmpty is true for null or empty text, so such a title is hidden rather than
        // left as blank space.
        if (!TextUtils.isEmpty(card.title)) {
            binding.txtTitle.text = card.title
            binding.txtTitle.visibility = View.VISIBLE
        } else {
            binding.txtTitle.visibility = View.GONE
        }

        if (!TextUtils.isEmpty(card.body)) {
            binding.txtBody.text = card.body
            binding.txtBody.visibility = View.VISIBLE
        } else {
            binding.txtBody.visibility = View.GONE
        }

        // Background card image
        Picasso.get().cancelRequest(binding.imgBg)
        // Clearing the drawable after cancelling keeps the previous card's image from showing
        // while the new one loads, or when there is none.
        binding.imgBg.setImageDrawable(null)
        if (card.card_background_image != null) {
            card.card_background_image?.getUrl(ScreenUtils.getWidthPx(binding.imgBg.context))?.let {
                Picasso.get()
                        .load(it)
                        .fit()
                        .centerCrop()
                        .into(binding.imgBg)
            }
        }
    }

    override fun onClick(v: View) {
        this.trackOnClick()

        // Nothing opens if no card is bound.
        card?.also {
            val context = v.context
            openUri(context, it)
        }
    }

    companion object {
        @JvmStatic
        fun from(parent: ViewGroup): GoodbyeCardViewHolder {
            val itemView = LayoutInflater.from(parent.context)
                    .inflate(R.layout.feed_card_goodbye, parent, false)
            return GoodbyeCardViewHolder(itemView)
        }
    }
}
