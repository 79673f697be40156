/*
 * Shows a music card in the feed. onBind writes the title, shows the icon only when the card's
 * social link name is "spotify", and loads the background image (or the overview image if there is
 * none) with fit and centerCrop, at the screen width. Taps on the whole item and on the play
 * button go to one listener. It tracks the click, then calls openUri with fromLink true, so an
 * actionable link is preferred over the detail screen.
 */
package com.briterio.feed.viewholder

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import co.selrania.android.application.util.ScreenUtils

import com.briterio.cards.model.database.entity.Card
import com.briterio.feed.databinding.FeedCardPlaylistBinding
import com.squareup.picasso.Picasso

/**
 * A music card: the title on the background image; the card and its play button open the card's (playlist) link.
 */
class PlaylistCardViewHolder(itemView: View) : CardViewHolder(itemView), View.OnClickListener {
    private val binding: FeedCardPlaylistBinding = FeedCardPlaylistBinding.bind(itemView)

    init {
        itemView.setOnClickListener(this)
        binding.btnPlay.setOnClickListener(this)
    }

    override fun onBind(card: Card) {
        binding.txtTitle.text = card.title
        binding.icoSpotify.visibility = if ("spotify" == card.social_link_name) View.VISIBLE else View.GONE

        (card.card_background_image ?: card.card_overview_image)?.getUrl(ScreenUtils.getWidthPx(itemView.context))?.let {
            Picasso.get()
                    .load(it)
                    .fit()
                    .centerCrop()
                    .into(binding.imgBackground)
        }
    }

    override fun onClick(v: View) {
        this.trackOnClick()

        // Before the first bind the card is null, so a tap then opens nothing and trackOnClick
        // also returns early.
        card?.also {
            openUri(v.context, it, true)
        }
    }

    companion object {
        @JvmStatic
        fun from(parent: ViewGroup): PlaylistCardViewHolder {
            val itemView = LayoutInflater.from(parent.context)
                    .inflate(com.briterio.feed.R.layout.feed_card_playlist, parent, false)
            return PlaylistCardViewHolder(itemView)
        }
    }
}
