/*
 * Binds a Card into the news card layout: title, body, a formatted start date, a read-more button
 * and an overview image with a placeholder. onBind stores the card in mCard, and both click
 * handlers read mCard with !!, so they rely on onBind having run first. A click on the container
 * opens the card's URI, while the read-more button opens it with a third argument of true. from()
 * inflates the layout.
 */
package com.briterio.feed.viewholder

import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.core.view.isVisible

import co.selrania.android.application.util.ScreenUtils
import co.selrania.android.ui.util.afterLayout
import co.selrania.android.ui.util.setHeight
import co.selrania.android.ui.widget.NoveImageView

import com.briterio.cards.model.database.entity.Card
import com.briterio.core.date.isoStringToCalendar
import com.briterio.core.date.DateRes
import com.briterio.core.date.formatter.format
import com.briterio.feed.R
import com.squareup.picasso.Picasso

/**
 * The view holder for a news card.
 */
class NewsCardViewHolder(itemView: View) : CardViewHolder(itemView), View.OnClickListener {

    // Fields
    private var mCard: Card? = null
    var txtBody: TextView = itemView.findViewById(R.id.txt_body)
    var txtTitle: TextView = itemView.findViewById(R.id.txt_title)
    var txtDate: TextView = itemView.findViewById(R.id.txt_date)
    var imgImage: NoveImageView = itemView.findViewById(R.id.img_image)
    var btnReadMore: TextView = itemView.findViewById(R.id.txt_readmore)
    var readMoreSeparator: View = itemView.findViewById(R.id.readmore_separator)

    /**
     * Looks up android.R.id.content inside the item layout.
     */
    var container: ViewGroup = itemView.findViewById(android.R.id.content)

    init {

        // The same listener is set again in onBind. Both read mCard at click time, not at bind
        // time.
        btnReadMore.setOnClickListener { v: View ->
            trackOnClick()
            openUri(v.context, mCard!!, true)
        }

        container.setOnClickListener(this)

        // Set height of the foreground border.
        container.afterLayout {
            // The border is looked up in each callback and set to the container's height.
            val border = itemView.findViewById<View>(R.id.foregroundBorder)
            border.setHeight(container.height)
        }
    }

    override fun onBind(card: Card) {
        mCard = card

        txtBody.text = card.body
        txtTitle.text = card.title
        setHasDetail(true)

        if (card.start_date != null) {
            // The ISO start_date is parsed to a Calendar and formatted. Any exception clears the
            // date instead of leaving a previous card's text.
            try {
                txtDate.text = DateRes.NewsCard.format(itemView.context, card.start_date.isoStringToCalendar())
            } catch (e: Exception) {
                txtDate.text = null
            }
        } else {
            txtDate.text = null
        }

        // A null or empty action_tag falls back to the default read-more string.
        if (TextUtils.isEmpty(card.action_tag))
            btnReadMore.setText(com.briterio.base.R.string.news_card_news_btn_readmore)
        else
            btnReadMore.text = card.action_tag

        btnReadMore.isVisible = card.link?.actionType != null
        txtBody.isVisible = (card.body?.isNotEmpty() == true)
        // Reads the visibility set on the previous line, so the separator appears only when a link
        // exists and the body is non-empty.
        readMoreSeparator.isVisible = (card.link != null && txtBody.isVisible)

        val imageUrl = card.card_overview_image?.getUrl(ScreenUtils.getWidthPx(itemView.context))

        // The image is requested at screen width, with the placeholder shown until it loads.
        if (imageUrl != null) {
            imgImage.isVisible = true
            Picasso
                    .get()
                    .load(imageUrl)
                    .fit().centerCrop()
                    .placeholder(com.briterio.base.R.drawable.img_thumbs_artist_huge)
                    .into(imgImage)
        } else {
            // Cancelling first stops an earlier card's pending load from replacing the
            // placeholder.
            Picasso.get().cancelRequest(imgImage)
            imgImage.setImageResource(com.briterio.base.R.drawable.img_thumbs_artist_huge)
        }

        btnReadMore.setOnClickListener { v: View ->
            trackOnClick()
            openUri(v.context, mCard!!, true)
        }
    }

    /**
     * Returns true for every URI.
     */
    override fun supportsOpeningInWebview(uri: String): Boolean = true

    override fun onClick(v: View) {
        trackOnClick()
        // Unlike the read-more button, this call passes no third argument.
        openUri(v.context, mCard!!)
    }

    companion object {

        @JvmStatic
        fun from(parent: ViewGroup): NewsCardViewHolder {
            val layoutInflater = LayoutInflater.from(parent.context)
            // attachToRoot is false, so the parent attaches the view itself.
            val view = layoutInflater.inflate(R.layout.feed_card_news, parent, false)
            return NewsCardViewHolder(view)
        }
    }
}
