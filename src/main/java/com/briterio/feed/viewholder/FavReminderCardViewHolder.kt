/*
 * Shows an info card with fixed favourites styles, a visible image and a background image sized to
 * the item. A tap runs the card link's action when it has an action type. Otherwise it opens the
 * select-favourites screen, or the lineup when that module is absent.
 */
package com.briterio.feed.viewholder

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView

import co.selrania.android.application.util.ScreenUtils
import co.selrania.android.ui.util.afterLayout
import co.selrania.android.ui.util.setHeight

import com.briterio.base.CoreApp
import com.briterio.cards.model.database.entity.Card
import com.briterio.feed.R
import com.squareup.picasso.Picasso

class FavReminderCardViewHolder(itemView: View) : InfoCardViewHolder(itemView) {
    override val containerStyle = com.briterio.base.R.style.cards_fav_container
    override val titleStyle = com.briterio.base.R.style.cards_social_favorites_title
    override val bodyStyle = com.briterio.base.R.style.cards_social_favorites_body
    /**
     * Always true, so the base class treats this card as having an image.
     */
    override fun hasImage(): Boolean {
        return true
    }

    override fun onClick(v: View) {
        val context = v.context

        // The link's action runs only when both the link and its actionType are non-null.
        if (card?.link != null && card!!.link!!.actionType != null) {
            card?.link?.executeAction(context, null)
        } else {
            // Open the favourites selection, falling back to the lineup
            val uri = CoreApp.from(context).uriBuilder
                    .setPath("selectfavourites")
                    .build()

            // getIntent may return null; the activity starts only for a non-null intent.
            var intent = CoreApp.from(context).getIntent(context, uri)
            // When the select-favourites module is not present, the lineup intent replaces the
            // favourites one.
            if (!CoreApp.from(context).hasModule("com.briterio.selectfavorites")) {
                val uri2 = CoreApp.from(context).uriBuilder
                        .setPath("lineup")
                        .build()
                intent = CoreApp.from(context).getIntent(context, uri2)
            }

            intent?.let {
                context.startActivity(intent)
            }
        }
    }

    override fun onBind(card: Card) {
        super.onBind(card)

        imgImage?.visibility = View.VISIBLE
        txtTitle.text = card.title
        txtBody.text = card.body

        // Each bind queues a post-layout step that sets the background to the item's height.
        this.itemView.afterLayout {
            it.findViewById<View>(R.id.img_bg).setHeight(itemView.height)
        }

        val imgBg = itemView.findViewById<ImageView>(R.id.img_bg)
        // Cancelling and clearing keeps a recycled holder from showing the previous card's
        // background while the new one loads.
        Picasso.get().cancelRequest(imgBg)
        imgBg.setImageDrawable(null)
        if (card.card_background_image != null) {
            card.card_background_image?.getUrl(ScreenUtils.getWidthPx(imgBg.context))?.let {
                Picasso.get()
                        .load(it)
                        .fit()
                        .centerCrop()
                        .into(imgBg)
            }
        }
    }

    companion object {
        @JvmStatic
        fun from(parent: ViewGroup): FavReminderCardViewHolder {
            val itemView = LayoutInflater.from(parent.context)
                    .inflate(R.layout.feed_card_favreminder, parent, false)
            return FavReminderCardViewHolder(itemView)
        }
    }
}
