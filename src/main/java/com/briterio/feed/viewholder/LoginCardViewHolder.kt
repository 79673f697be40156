/*
 * Binds a Card into the login card layout. It first clears images left from an earlier bind, then
 * picks the icon, background image and border, either from image URLs or from one of three
 * social_link_name values. It then sets the title and body text. Colors, typefaces and the
 * container background come either from the card's color fields or from styles for that link name.
 * The init block handles clicks on the content view and stretches the background image and border
 * to the content height after layout, and from() inflates the layout for a parent.
 */
package com.briterio.feed.viewholder

import android.content.Context
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.graphics.drawable.Drawable
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.view.isVisible

import co.selrania.android.application.util.ScreenUtils
import co.selrania.android.application.util.TypefaceUtils
import co.selrania.android.ui.util.afterLayout
import co.selrania.android.ui.util.setHeight

import com.briterio.base.R
import com.briterio.base.util.ColorUtil
import com.briterio.base.util.StyleUtil
import com.briterio.cards.model.database.entity.Card
import com.briterio.feed.databinding.FeedCardLoginBinding
import com.squareup.picasso.Picasso

class LoginCardViewHolder(itemView: View) : CardViewHolder(itemView), View.OnClickListener {

    /**
     * Bound once to itemView and reused on every onBind, so each bind must overwrite or reset any
     * view state that differs between cards.
     */
    private var binding = FeedCardLoginBinding.bind(itemView)

    override fun onBind(card: Card) {
        val context = itemView.context
        setCard(card)

        // Must run before the loads below, so a Picasso request still pending from the previous
        // card cannot finish after them and overwrite this card's images.
        resetImage()

        // --------------------------------------------------------------------------------------- Image

        // Try to load image from database.
        val imageUrl = card.card_overview_image?.getUrl(ScreenUtils.dp2px(context, 64F).toInt())

        // The icon is requested at 64dp converted to pixels. When a URL exists, the link-specific
        // icon, background and border branches below are skipped.
        if (!imageUrl.isNullOrEmpty()) {
            binding.imgImage.isVisible = true
            Picasso.get().load(imageUrl).into(binding.imgImage)

        } else if (card.social_link_name == "facebook") {
            binding.imgImage.setImageResource(R.drawable.img_action_facebook)
            binding.imgBg.setImageResource(R.drawable.img_card_bg_connect_facebook)
            styleBorder(context, R.style.cards_login_facebook_border)

        } else if (card.social_link_name == "spotify") {
            binding.imgImage.setImageResource(R.drawable.img_action_spotify)
            binding.imgBg.setImageResource(R.drawable.img_card_bg_connect_spotify)
            styleBorder(context, R.style.cards_login_spotify_border)

        } else if (card.social_link_name == "deezer") {
            binding.imgImage.setImageResource(R.drawable.img_action_deezer)
            binding.imgBg.setImageResource(R.drawable.img_card_bg_connect_deezer)
            styleBorder(context, R.style.cards_login_deezer_border)
        }

        // Applies the border again for known link names, so the border is set even when the URL
        // branch above was taken. For any other name, foregroundBorder keeps the background it
        // already had.
        if (card.social_link_name == "facebook") styleBorder(context, R.style.cards_login_facebook_border)
        else if (card.social_link_name == "spotify") styleBorder(context, R.style.cards_login_spotify_border)
        else if (card.social_link_name == "deezer") styleBorder(context, R.style.cards_login_deezer_border)

        // Try to load card background image from database.
        val backgroundImageUrl = card.card_background_image?.getUrl(ScreenUtils.getWidthPx(binding.imgBg.context))

        // The URL is sized to the screen width. The load finishes later, so it replaces any
        // link-specific background drawable set above. fit() waits for imgBg's measured size, and
        // centerCrop fills it.
        if (backgroundImageUrl != null)
            Picasso.get().load(backgroundImageUrl).fit().centerCrop().into(binding.imgBg)


        // --------------------------------------------------------------------------------------- Text

        binding.txtTitle.text = card.title
        binding.txtBody.text = card.body

        // --------------------------------------------------------------------------------------- Style

        // Try to parse custom font color.
        var titleColor: Int = ColorUtil.tryParseColor(card.font_color) ?: Color.WHITE
        // A missing or unparseable color falls back to white for both title and body.
        var textColor: Int = ColorUtil.tryParseColor(card.body_color) ?: Color.WHITE
        var background: Drawable? = null

        var typefaceTitle: String? = null
        var typefaceBody: String? = null

        // Try to parse custom background color.
        if (card.bg_color != null) {
            // A non-null bg_color skips every style branch, even when it fails to parse. In that
            // case the content background is left as it was, the colors stay as parsed or white,
            // and the typefaces stay null.
            val bgColor = ColorUtil.tryParseColor(card.bg_color)

            if (bgColor != null)
                binding.content.setBackgroundColor(bgColor)

        } else {
            // Use colors/fonts/background from style.
            if (card.social_link_name == "facebook") {
                // Only the facebook branch has a fallback when the style has no drawable. It wraps
                // the style's background color in a ColorDrawable, with 0 as the default, which is
                // a fully transparent color.
                background = StyleUtil.getDrawableFromStyle(context, R.style.cards_login_facebook_container, android.R.attr.background)
                if (background == null)
                    background = ColorDrawable(StyleUtil.getColorFromStyle(context, R.style.cards_login_facebook_container, android.R.attr.background, 0))

                titleColor = StyleUtil.getColorFromStyle(context, R.style.cards_login_facebook_title, android.R.attr.textColor, titleColor)
                typefaceTitle = StyleUtil.getStringFromStyle(context, R.style.cards_login_facebook_title, co.selrania.android.library.ui.R.attr.typeface)

                // The body color falls back to the resolved title color, not to the parsed
                // body_color. If the style has no textColor, the body ends up with the same color
                // as the title.
                textColor = StyleUtil.getColorFromStyle(context, R.style.cards_login_facebook_body, android.R.attr.textColor, titleColor)
                typefaceBody = StyleUtil.getStringFromStyle(context, R.style.cards_login_facebook_body, co.selrania.android.library.ui.R.attr.typeface)

            } else if (card.social_link_name == "spotify") {
                titleColor = StyleUtil.getColorFromStyle(context, R.style.cards_login_spotify_title, android.R.attr.textColor, titleColor)
                typefaceTitle = StyleUtil.getStringFromStyle(context, R.style.cards_login_spotify_title, co.selrania.android.library.ui.R.attr.typeface)

                textColor = StyleUtil.getColorFromStyle(context, R.style.cards_login_spotify_body, android.R.attr.textColor, titleColor)
                typefaceBody = StyleUtil.getStringFromStyle(context, R.style.cards_login_spotify_body, co.selrania.android.library.ui.R.attr.typeface)

                // Unlike facebook, there is no color fallback here, so a null drawable leaves the
                // content background unchanged.
                background = StyleUtil.getDrawableFromStyle(context, R.style.cards_login_spotify_container, android.R.attr.background)

            } else if (card.social_link_name == "deezer") {
                titleColor = StyleUtil.getColorFromStyle(context, R.style.cards_login_deezer_title, android.R.attr.textColor, titleColor)
                typefaceTitle = StyleUtil.getStringFromStyle(context, R.style.cards_login_deezer_title, co.selrania.android.library.ui.R.attr.typeface)

                textColor = StyleUtil.getColorFromStyle(context, R.style.cards_login_deezer_body, android.R.attr.textColor, titleColor)
                typefaceBody = StyleUtil.getStringFromStyle(context, R.style.cards_login_deezer_body, co.selrania.android.library.ui.R.attr.typeface)

                background = StyleUtil.getDrawableFromStyle(context, R.style.cards_login_deezer_container, android.R.attr.background)
            }
        }

        // Assign background drawable. Could be null.
        if (background != null)
            // When null, content keeps its current background, which may be one set for an earlier
            // card.
            binding.content.background = background

        // Assign typefaces.
        if (typefaceTitle.isNullOrEmpty().not()) binding.txtTitle.typeface = TypefaceUtils.load(context, typefaceTitle!!)
        if (typefaceBody.isNullOrEmpty().not()) binding.txtBody.typeface = TypefaceUtils.load(context, typefaceBody!!)

        // Assign colors to TextViews.
        binding.txtTitle.setTextColor(titleColor)
        binding.txtBody.setTextColor(textColor)
    }

    /**
     * Replaces the border overlay with the style's background drawable. If the style has no
     * drawable, null is assigned and the border is cleared.
     */
    private fun styleBorder(context: Context, styleId: Int) {
        binding.foregroundBorder.background = StyleUtil.getDrawableFromStyle(context, styleId, android.R.attr.background)
    }

    private fun resetImage() {
        // Resource 0 clears the image. Cancelling both requests stops pending loads from an
        // earlier bind from landing on this card.
        binding.imgImage.setImageResource(0)
        Picasso.get().cancelRequest(binding.imgImage)
        Picasso.get().cancelRequest(binding.imgBg)
        binding.imgBg.setImageDrawable(null)
    }

    /**
     * Registered only on binding.content in init. The click is tracked even when no card is bound,
     * but the URI is opened only when one is.
     */
    override fun onClick(v: View) {
        trackOnClick()
        card?.let {
            val context = v.context
            openUri(context, it)
        }
    }

    companion object {

        @JvmStatic
        fun from(parent: ViewGroup): LoginCardViewHolder {
            val layoutInflater = LayoutInflater.from(parent.context)
            // attachToRoot is false, so the parent's layout params apply but the parent attaches
            // the view itself.
            val view = layoutInflater.inflate(com.briterio.feed.R.layout.feed_card_login, parent, false)
            return LoginCardViewHolder(view)
        }
    }

    init {
        binding.content.setOnClickListener(this)

        // Matches imgBg and foregroundBorder to content's laid-out height, so they cover the whole
        // card however tall the text makes it.
        binding.content.afterLayout {
            // Set height of the background image.
            binding.imgBg.setHeight(it.height)

            // Set height of the foreground border.
            binding.foregroundBorder.setHeight(it.height)
        }
    }
}
