/*
 * Binds a social-link card into a feed row. onBind sets the title and body text. It then matches
 * the card's social_link_name against a fixed set of names to pick an icon, a default background
 * and four style resources. When the card supplies a remote background image, Picasso loads it
 * over that default. The style helpers read attributes from a style resource through StyleUtil and
 * apply them to the container, the two text views and the border overlay. The laid-out height of
 * the content view sets the height of the background and border views, and a click on the row
 * opens the card that was bound last.
 */
package com.briterio.feed.viewholder

import android.content.Context
import android.util.TypedValue
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import androidx.annotation.StyleRes
import co.selrania.android.application.util.ScreenUtils
import co.selrania.android.application.util.TypefaceUtils
import co.selrania.android.ui.util.afterLayout
import co.selrania.android.ui.util.setHeight
import co.selrania.android.ui.widget.NoveTextView
import com.briterio.base.R
import com.briterio.base.util.StyleUtil
import com.briterio.cards.model.database.entity.Card
import com.squareup.picasso.Picasso

class SocialCardViewHolder
constructor(itemView: View) : CardViewHolder(itemView),
                              View.OnClickListener {

  // Looked up inside the inflated row by the platform content id. Its laid-out height is what
  // sizes imgBg and foregroundBorder.
  private val contentView: View = itemView.findViewById(android.R.id.content)
  private val txtTitle: NoveTextView = itemView.findViewById(com.briterio.feed.R.id.txt_title)
  private val txtBody: NoveTextView = itemView.findViewById(com.briterio.feed.R.id.txt_body)
  private val imgImage: ImageView = itemView.findViewById(com.briterio.feed.R.id.img_image)
  private val imgBg: ImageView = itemView.findViewById(com.briterio.feed.R.id.img_bg)
  private val foregroundBorder: View = itemView.findViewById(com.briterio.feed.R.id.foregroundBorder)

  // Set on every onBind and read by onClick. It is null until the first bind.
  private var mCard: Card? = null

  init {

    // The height is only known after layout, so it is copied then. Both the background and the
    // border then span the whole content area, however tall the text makes it.
    contentView.afterLayout {
      imgBg.setHeight(contentView.height)
      foregroundBorder.setHeight(contentView.height)
    }

    // The holder itself receives clicks on the whole row, so a tap anywhere on the card reaches
    // onClick.
    itemView.setOnClickListener(this)
  }

  override fun onBind(card: Card) {
    val context = itemView.context
    mCard = card

    txtTitle.text = card.title
    txtBody.text = card.body

    // Matching is exact and case-sensitive. For example, "Facebook" or a null name does not match
    // and falls through to the final else.
    if ("facebook" == card.social_link_name) {
      imgImage.setImageResource(R.drawable.img_action_facebook)
      imgBg.setImageResource(R.drawable.img_card_bg_social_facebook)

      styleContainer(context, R.style.cards_social_facebook_container)
      styleTitle(context, R.style.cards_social_facebook_title)
      styleBody(context, R.style.cards_social_facebook_body)
      styleBorder(context, R.style.cards_social_tiktok_border)
    } else if ("spotify" == card.social_link_name) {
      imgImage.setImageResource(R.drawable.img_action_spotify)
      imgBg.setImageResource(R.drawable.img_card_bg_connect_spotify)

      styleContainer(context, R.style.cards_login_spotify_container)
      styleTitle(context, R.style.cards_login_spotify_title)
      styleBody(context, R.style.cards_login_spotify_body)
      styleBorder(context, R.style.cards_login_spotify_border)
    } else if ("deezer" == card.social_link_name) {
      imgImage.setImageResource(R.drawable.img_action_deezer)
      imgBg.setImageResource(R.drawable.img_card_bg_connect_deezer)

      styleContainer(context, R.style.cards_login_deezer_container)
      styleTitle(context, R.style.cards_login_deezer_title)
      styleBody(context, R.style.cards_login_deezer_body)
      styleBorder(context, R.style.cards_login_deezer_border)
    } else if ("instagram" == card.social_link_name) {
      imgImage.setImageResource(R.drawable.img_action_instagram)
      imgBg.setImageResource(R.drawable.img_card_bg_social_instagram)

      styleContainer(context, R.style.cards_social_instagram_container)
      styleTitle(context, R.style.cards_social_instagram_title)
      styleBody(context, R.style.cards_social_instagram_body)
      styleBorder(context, R.style.cards_social_instagram_border)
    } else if ("snapchat" == card.social_link_name) {
      imgImage.setImageResource(R.drawable.img_action_snapchat)
      imgBg.setImageResource(R.drawable.img_card_bg_social_snapchat)

      styleContainer(context, R.style.cards_social_snapchat_container)
      styleTitle(context, R.style.cards_social_snapchat_title)
      styleBody(context, R.style.cards_social_snapchat_body)
      styleBorder(context, R.style.cards_social_snapchat_border)
    } else if ("youtube" == card.social_link_name) {
      imgImage.setImageResource(R.drawable.img_action_video)
      imgBg.setImageResource(R.drawable.img_card_bg_social_youtube)

      styleContainer(context, R.style.cards_social_youtube_container)
      styleTitle(context, R.style.cards_social_youtube_title)
      styleBody(context, R.style.cards_social_youtube_body)
      styleBorder(context, R.style.cards_social_youtube_border)
    } else if ("twitter" == card.social_link_name) {
      imgImage.setImageResource(R.drawable.img_action_twitter)
      imgBg.setImageResource(R.drawable.img_card_bg_social_twitter)

      styleContainer(context, R.style.cards_social_twitter_container)
      styleTitle(context, R.style.cards_social_twitter_title)
      styleBody(context, R.style.cards_social_twitter_body)
      styleBorder(context, R.style.cards_social_twitter_border)
    } else if ("linkedin" == card.social_link_name) {
      imgImage.setImageResource(R.drawable.img_action_linkedin)
      imgBg.setImageResource(R.drawable.img_card_bg_social_linkedin)

      styleContainer(context, R.style.cards_social_linkedin_container)
      styleTitle(context, R.style.cards_social_linkedin_title)
      styleBody(context, R.style.cards_social_linkedin_body)
      styleBorder(context, R.style.cards_social_linkedin_border)
    } else if ("tiktok" == card.social_link_name) {
      imgImage.setImageResource(R.drawable.img_action_tiktok)
      imgBg.setImageResource(R.drawable.img_card_bg_social_tiktok)

      styleContainer(context, R.style.cards_social_tiktok_container)
      styleTitle(context, R.style.cards_social_tiktok_title)
      styleBody(context, R.style.cards_social_tiktok_body)
      styleBorder(context, R.style.cards_social_tiktok_border)
    } else {
      // An unmatched name clears only the icon. imgBg, the container, the border and both text
      // styles keep whatever an earlier bind on this holder applied.
      imgImage.setImageDrawable(null)
    }

    // The URL is requested for the screen width in pixels. When the card has no background image,
    // or getUrl returns null, the drawable chosen above stays. fit() sizes the image to imgBg's
    // bounds, and centerCrop fills those bounds and crops the overflow.
    card.card_background_image?.getUrl(ScreenUtils.getWidthPx(imgBg.context))?.let {
      Picasso.get()
        .load(it)
        .fit()
        .centerCrop()
        .into(imgBg)
    }
  }

  // A background drawable in the style wins. Only when none resolves does the code fall back to a
  // color. A result of 0 is the passed default and also fully transparent, and it leaves the
  // current background as it was.
  private fun styleContainer(context: Context, @StyleRes styleRes: Int) {
    StyleUtil.getDrawableFromStyle(itemView.context, styleRes, android.R.attr.background)?.let {
      contentView.background = it
    } ?: run {
      StyleUtil.getColorFromStyle(context, styleRes, android.R.attr.background, 0)
        .let { color ->
          if (color != 0) {
            contentView.setBackgroundColor(color)
          }
        }
    }
  }

  private fun styleTitle(context: Context, @StyleRes styleRes: Int) = styleTextView(context, styleRes, txtTitle)
  private fun styleBody(context: Context, @StyleRes styleRes: Int) = styleTextView(context, styleRes, txtBody)
  // Unlike styleContainer, this assigns the result directly, so a style with no background
  // drawable sets the border's background to null.
  private fun styleBorder(context: Context, @StyleRes styleRes: Int) {
    foregroundBorder.background = StyleUtil.getDrawableFromStyle(context, styleRes, android.R.attr.background)
  }

  // Applies text color, typeface, size, all-caps and line-spacing multiplier from one style. A
  // missing color or typeface keeps the current value, and a missing size keeps the current pixel
  // size. A missing all-caps setting resets it to false, and a missing multiplier resets it to
  // 1.0, while the existing line-spacing extra is kept.
  private fun styleTextView(context: Context, @StyleRes styleRes: Int, textView: NoveTextView) {
    // Color
    StyleUtil.getColorFromStyle(context, styleRes, android.R.attr.textColor, 0)
      .let {
        // A result of 0 is taken as "no color in the style", so the previous text color stays. A
        // fully transparent color would be skipped the same way.
        if (it != 0) {
          textView.setTextColor(it)
        }
      }

    // Typeface
    StyleUtil.getStringFromStyle(context, styleRes, co.selrania.android.library.ui.R.attr.typeface)
      ?.let { typefaceName ->
        if (!typefaceName.isBlank()) {
          // This only runs for a non-blank typeface name, so a null or blank name keeps the
          // current typeface.
          TypefaceUtils.load(context, typefaceName)
            .let { textView.typeface = it }
        }
      }

    // Text size, keeping the current size when the style has none
    StyleUtil.getDimenFromStyle(context, styleRes, android.R.attr.textSize, textView.textSize.toInt())
      .let { textView.setTextSize(TypedValue.COMPLEX_UNIT_PX, it.toFloat()) }

    // Text all caps
    StyleUtil.getBoolFromStyle(context, styleRes, android.R.attr.textAllCaps, false)
      .let { textView.isAllCaps = it }

    // Line spacing
    StyleUtil.getFloatFromStyle(context, styleRes, android.R.attr.lineSpacingMultiplier, 1.0f)
      .let { textView.setLineSpacing(textView.lineSpacingExtra, it) }
  }

  // The click is tracked first, and then the URI of the card stored by the latest onBind is
  // opened.
  override fun onClick(v: View) {
    trackOnClick()
    openUri(v.context, mCard!!)
  }

  companion object {

    /**
     * Create a new instance which is used for this view holder.
     */
    @JvmStatic
    fun from(parent: ViewGroup): SocialCardViewHolder {
      // attachToRoot is false because RecyclerView attaches the row itself, while passing parent
      // still lets the row's layout params be resolved.
      val view = LayoutInflater.from(parent.context)
          .inflate(com.briterio.feed.R.layout.feed_card_social, parent, false)
      return SocialCardViewHolder(view)
    }
  }
}
