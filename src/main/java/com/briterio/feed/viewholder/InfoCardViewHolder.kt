/*
 * Binds a feed card's title, body, colors, overview image and "more info" link into an inflated
 * info-card layout, and opens the card's URI when tapped. The companion factory inflates the
 * layout. The init block looks up the views and wires the click listeners. onBind then applies
 * each card. Colors come from the card's string fields when they parse; otherwise they come from
 * theme styles exposed through overridable style properties. Title and body are cut to a line
 * budget, and that step can set hasDetail, which hasMoreInfoLink reads on a later bind.
 */
package com.briterio.feed.viewholder

import android.graphics.Color
import android.graphics.PorterDuff
import android.graphics.PorterDuffColorFilter
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView

import androidx.core.content.res.ResourcesCompat

import co.selrania.android.application.util.ScreenUtils

import com.briterio.base.util.ColorUtil
import com.briterio.base.util.StyleUtil
import com.briterio.cards.model.database.entity.Card
import com.briterio.feed.R
import com.squareup.picasso.Picasso

open class InfoCardViewHolder(itemView: View) : CardViewHolder(itemView), View.OnClickListener {

    companion object {

        @JvmStatic
        fun from(parent: ViewGroup): InfoCardViewHolder {
            // The parent supplies layout params, and passing false leaves attaching the view to
            // the caller.
            val view = LayoutInflater.from(parent.context).inflate(R.layout.feed_card_info, parent, false)
            return InfoCardViewHolder(view)
        }
    }

    enum class ImageAlignment {
        LEFT,
        RIGHT
    }

    private var rootView: View
    /**
     * The nullable views may be absent from a layout, and every use of them is guarded by a null
     * check.
     */
    protected var imgImage: ImageView?
    private var imgImageRight: ImageView?
    protected var txtTitle: TextView
    protected var txtBody: TextView
    private var btnMoreInfo: TextView?
    private var containerMoreInfo: View?
    private var separatorMoreInfo: View?

    protected var mHasMaxLines: Boolean = true

    init {
        // The root receives whole-card clicks and the card background color.
        rootView = itemView.findViewById(android.R.id.content)
        imgImage = itemView.findViewById(R.id.img_image)
        imgImageRight = itemView.findViewById(R.id.img_image_right)
        txtTitle = itemView.findViewById(R.id.txt_title)
        txtBody = itemView.findViewById(R.id.txt_body)
        btnMoreInfo = itemView.findViewById(R.id.btn_more_info)
        containerMoreInfo = itemView.findViewById(R.id.btn_more_info_container)
        separatorMoreInfo = itemView.findViewById(R.id.more_info_separator)

        rootView.setOnClickListener(this)
        // The more-info container passes true to openUri, while a whole-card tap in onClick uses
        // the default argument.
        containerMoreInfo?.setOnClickListener { view ->
            trackOnClick()
            (card?.let { card -> openUri(view.context, card, true) })
        }
    }

    /**
     * Subclasses override these style properties to change the fallbacks used when a card's colors
     * are absent or don't parse.
     */
    open val containerStyle: Int
        get() = com.briterio.base.R.style.cards_info_container

    open val titleStyle: Int
        get() = com.briterio.base.R.style.cards_info_title

    open val bodyStyle: Int
        get() = com.briterio.base.R.style.cards_info_body

    override fun onBind(card: Card) {
        this.card = card

        if (containerMoreInfo != null && btnMoreInfo != null) {
            // The container starts hidden and is shown only for a non-empty action_tag plus a link
            // or truncated text. The final check at the end of onBind still overrides this by
            // card.link alone.
            containerMoreInfo!!.visibility = View.GONE

            if (!TextUtils.isEmpty(card.action_tag) && hasMoreInfoLink()) {
                containerMoreInfo!!.visibility = View.VISIBLE
            }

            val color =
                StyleUtil.getColorFromStyle(btnMoreInfo!!.context, com.briterio.base.R.style.cards_info_externallink, android.R.attr.textColor, -0x1)

            var c = color
            // A parseable body_color such as "#FF0000" makes the link text, icon and separator
            // red. Otherwise the link keeps the externallink style color, and the separator takes
            // the list separator background.
            if (!TextUtils.isEmpty(card.body_color) && ColorUtil.tryParseColor(card.body_color) != null) {
                c = ColorUtil.tryParseColor(card.body_color) ?: -0x1
                separatorMoreInfo?.setBackgroundColor(c)
            } else {
                separatorMoreInfo?.setBackgroundColor(
                        StyleUtil.getColorFromStyle(btnMoreInfo!!.context, com.briterio.base.R.style.general_list_separator, android.R.attr.background, -0x1)
                )
            }

            // Set link colors
            var drawable = ResourcesCompat.getDrawable(
                    btnMoreInfo!!.context.resources,
                    com.briterio.base.R.drawable.ico_external_link,
                    btnMoreInfo!!.context.theme
            )
            try {
                // mutate keeps the tint from spreading to other users of the shared drawable. If
                // the drawable is null, the !! throws inside the try and the button gets no start
                // icon.
                drawable = drawable!!.mutate()
                // SRC_ATOP paints color c only over the icon's opaque pixels, so its shape is
                // kept.
                drawable.colorFilter = PorterDuffColorFilter(c, PorterDuff.Mode.SRC_ATOP)
            } catch (e: Exception) {
            }

            btnMoreInfo!!.setCompoundDrawablesRelativeWithIntrinsicBounds(drawable, null, null, null)
            btnMoreInfo!!.setTextColor(c)
            btnMoreInfo!!.text = card.action_tag
            // The listener captures this bind's card parameter, not the mutable card field.
            btnMoreInfo!!.setOnClickListener {
                trackOnClick()
                card.let {
                    openUri(itemView.context, it, true)
                }
            }
        }

        // With an action tag, the title gets 3 lines. The body waits until the title has laid out:
        // it gets 2 lines if the title wrapped and 3 if not. Without an action tag, the title gets
        // 2 lines and the body 3.
        if (!TextUtils.isEmpty(card.action_tag)) {
            handleEllipsize(txtTitle, card.title, 3)
            txtTitle.post {
                handleEllipsize(txtBody, card.body, if (txtTitle.lineCount > 1) 2 else 3)
            }
        } else {
            handleEllipsize(txtTitle, card.title, 2)
            handleEllipsize(txtBody, card.body, 3)
        }

        //
        // Apply colors
        //

        //
        // Background color
        //

        if (card.bg_color != null) {
            try {
                // Color.parseColor throws on a malformed string, so bad values fall back to the
                // containerStyle background.
                rootView.setBackgroundColor(Color.parseColor(card.bg_color))
            } catch (e: Exception) {
                rootView.background = StyleUtil.getDrawableFromStyle(rootView.context, containerStyle, android.R.attr.background)
            }

        } else {
            rootView.background = StyleUtil.getDrawableFromStyle(rootView.context, containerStyle, android.R.attr.background)
        }

        //
        // Text colors
        //

        if (card.font_color != null) {
            try {
                // The same parse-or-fallback rule applies to the title and body colors, each using
                // its own style.
                val color = Color.parseColor(card.font_color)
                txtTitle.setTextColor(color)
            } catch (e: Exception) {
                txtTitle.setTextColor(StyleUtil.getColorFromStyle(txtTitle.context, titleStyle, android.R.attr.textColor, -0x1))
            }

        } else {
            txtTitle.setTextColor(StyleUtil.getColorFromStyle(txtTitle.context, titleStyle, android.R.attr.textColor, -0x1))
        }

        if (card.body_color != null) {
            try {
                val color = Color.parseColor(card.body_color)
                txtBody.setTextColor(color)
            } catch (e: Exception) {
                txtBody.setTextColor(StyleUtil.getColorFromStyle(txtBody.context, bodyStyle, android.R.attr.textColor, -0x1))
            }

        } else {
            txtBody.setTextColor(StyleUtil.getColorFromStyle(txtBody.context, bodyStyle, android.R.attr.textColor, -0x1))
        }

        // Image
        val alignmentStr = card.card_image_alignment
        // Matching ignores case, so "right" selects RIGHT. A null or unknown value keeps LEFT.
        var alignment = ImageAlignment.LEFT
        for (a in ImageAlignment.values()) {
            if (a.name.equals(alignmentStr, ignoreCase = true)) {
                alignment = a
            }
        }


        if (imgImage != null) {
            if (alignment == ImageAlignment.LEFT && card.card_overview_image != null && !card.card_overview_image!!.isEmpty()) {
                // A recycled holder may still have a pending load for an earlier card, so that
                // load is cancelled first.
                Picasso.get().cancelRequest(imgImage!!)
                // The requested image URL is sized to 96dp converted to pixels.
                val url = card.card_overview_image!!.getUrl(ScreenUtils.dp2px(rootView.context, 96f).toInt())
                Picasso.get().load(url).fit().centerCrop().into(imgImage)
                imgImage!!.visibility = View.VISIBLE
            } else {
                imgImage!!.visibility = View.GONE
            }
        }

        // At most one of the two image views is shown, chosen by alignment. The other is hidden.
        if (imgImageRight != null) {
            if (alignment == ImageAlignment.RIGHT && card.card_overview_image != null && !card.card_overview_image!!.isEmpty()) {
                Picasso.get().cancelRequest(imgImageRight!!)
                val url = card.card_overview_image!!.getUrl(ScreenUtils.dp2px(rootView.context, 96f).toInt())
                Picasso.get().load(url).fit().centerCrop().into(imgImageRight)
                imgImageRight!!.visibility = View.VISIBLE
            } else {
                imgImageRight!!.visibility = View.GONE
            }
        }

        // This final assignment decides more-info visibility from card.link alone.
        containerMoreInfo?.visibility = if (card.link == null) View.GONE else View.VISIBLE
    }

    /**
     * Null or empty text hides the view and skips truncation.
     */
    private fun handleEllipsize(view: TextView, text: String?, maxLines: Int) {
        if (TextUtils.isEmpty(text)) {
            view.visibility = View.GONE
            return
        }

        view.visibility = View.VISIBLE
        view.text = text

        if (mHasMaxLines) {
            // The budget is the measured width minus 16dp on each side, times maxLines. For
            // example, a 1000px width with 48px margins and 3 lines gives (1000 − 96) × 3 = 2712px
            // of single-line text.
            val task: () -> Unit = {
                val margins = ScreenUtils.dp2px(view.context, 16f).toInt()
                val width = ((view.measuredWidth - margins * 2) * maxLines).toFloat()
                view.text = TextUtils.ellipsize(text, view.paint, width, TextUtils.TruncateAt.END, false) { resultCount, _ ->
                    if (resultCount != 0) {
                        // A non-zero start of the ellipsized range marks the text as cut, which
                        // lets hasMoreInfoLink report detail.
                        hasDetail = true
                    }
                }
            }

            // Before layout, measuredWidth is 0, so the task is posted to run after the view has
            // been measured.
            if (view.measuredWidth == 0) {
                view.post(task)
            } else {
                task.invoke()
            }
        }
    }

    /**
     * A tap anywhere on the card records the click and opens the bound card's URI.
     */
    override fun onClick(v: View) {
        trackOnClick()
        card?.let {
            openUri(v.context, it)
        }
    }

    /**
     * This returns true when earlier text was truncated or the card carries a link.
     */
    private fun hasMoreInfoLink(): Boolean {
        return hasDetail || card?.link != null
    }

    /**
     * The base holder reports no image, and subclasses may override this.
     */
    open fun hasImage(): Boolean {
        return false
    }
}
