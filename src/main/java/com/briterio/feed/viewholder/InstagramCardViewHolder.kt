/*
 * Binds an Instagram-style feed card: a relative timestamp, a body made of a tappable handle
 * followed by the card text with tappable hashtags, and an optional image that either plays a
 * video or opens the post. onBind builds the styled text through applyStyle, which reads typeface,
 * size, color and all-caps from a style resource. Handle, hashtag and post taps go through
 * openInstagram, which tries the Instagram app first and then any app that can view the link. A
 * tap elsewhere on the card is tracked and opens the bound card's URI.
 */
package com.briterio.feed.viewholder

import android.content.ActivityNotFoundException
import android.content.Context
import android.content.Intent
import android.net.Uri
import android.text.Spanned
import android.text.TextPaint
import android.text.TextUtils
import android.text.method.LinkMovementMethod
import android.text.style.ClickableSpan
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import co.selrania.android.application.util.ScreenUtils
import co.selrania.android.ui.text.SpannableStringBuilder
import co.selrania.android.ui.util.afterLayout
import co.selrania.android.ui.util.setHeight

import com.briterio.base.model.provider.DataProviders
import com.briterio.base.util.StyleUtil
import com.briterio.cards.model.database.entity.Card
import com.briterio.core.date.DateRes
import com.briterio.core.date.formatter.formatRelative
import com.briterio.core.date.isoStringToCalendar
import com.briterio.edition.model.provider.EditionDataProvider
import com.briterio.feed.databinding.FeedCardInstagramBinding
import com.squareup.picasso.Picasso

import java.util.regex.Pattern

class InstagramCardViewHolder(itemView: View) : CardViewHolder(itemView), View.OnClickListener {

  companion object {
    /**
     * Inflates without attaching to the parent; the caller adds the view.
     */
    @JvmStatic
    fun from(parent: ViewGroup): InstagramCardViewHolder {
      val view = LayoutInflater
        .from(parent.context)
        .inflate(com.briterio.feed.R.layout.feed_card_instagram, parent, false)

      return InstagramCardViewHolder(view)
    }
  }

  private val binding: FeedCardInstagramBinding = FeedCardInstagramBinding.bind(itemView)

  init {
    itemView.setOnClickListener(this)

    // The border's height can only be copied from the card once the card has been measured and
    // laid out.
    itemView.afterLayout {
      binding.foregroundBorder.setHeight(it.height)
    }
  }

  override fun onBind(card: Card) {
    // Kept so that onClick can open the bound card later.
    this.card = card

    val context = itemView.context

    binding.txtTime.text = DateRes.InstagramCard
      .formatRelative(context, card.start_date.isoStringToCalendar())

    /* Resolve the Instagram handle from the edition, falling back to the app name */
    val instagramHandle =
      DataProviders.from(context)
        .get(EditionDataProvider::class.java)
        .edition
        ?.takeIf { it.links != null && it.links!!.instagram_user.isNullOrEmpty().not() }?.links?.instagram_user ?: context.getString(
        com.briterio.base.R.string.applicationName
      )

    // A null body becomes empty, so no hashtag is found and only the handle is shown.
    val instagramName = card.body ?: ""

    val textSpannable = SpannableStringBuilder(context, instagramHandle)
      .apply {
        setSpan(object : ClickableSpan() {
          override fun onClick(v: View) {
            openInstagram(Uri.parse("https://instagram.com/$instagramHandle"), context)
          }

          // Left empty so ClickableSpan's default link color and underline are not drawn, and the
          // colors set by applyStyle stay visible.
          override fun updateDrawState(ds: TextPaint) {
          }

        }, 0, instagramHandle.length, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
        // Called before the padding is appended, so a handle starting at 0 spans the whole text
        // and may be uppercased.
        applyStyle(
          context,
          this,
          com.briterio.base.R.style.cards_instagram_handle,
          0, instagramHandle.length
        )
        // Adds 8 dp of padding between the handle and the body.
        appendPaddingDp(8)
      }
    textSpannable.append(
      SpannableStringBuilder(context, instagramName)
        .apply {
          // Linkify the hashtags in the body.
          Pattern.compile("#([A-Za-z0-9_-]+)").matcher(instagramName)
            .run {
              // Indices are relative to the body builder, not the combined text. For example,
              // "#sunset" at 10..17 is styled and underlined, and it links to explore/tags/sunset
              // with the '#' removed.
              while (find()) {
                val startIndex = start()
                val endIndex = end()
                val matchableValue = group()
                val nonMatchableValue = matchableValue.substring(1)

                applyStyle(
                  context,
                  this@apply,
                  com.briterio.base.R.style.cards_instagram_tags,
                  startIndex,
                  endIndex
                )

                underline(startIndex, endIndex)

                setSpan(object : ClickableSpan() {
                  override fun onClick(v: View) {
                    openInstagram(
                      Uri.parse("https://instagram.com/explore/tags/$nonMatchableValue"),
                      context
                    )
                  }

                  override fun updateDrawState(ds: TextPaint) {
                  }

                }, startIndex, endIndex, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
              }
            }
        }
    )

    // ClickableSpan taps are only delivered to the spans when a LinkMovementMethod is set.
    binding.txtBody.movementMethod = LinkMovementMethod()
    binding.txtBody.text = textSpannable.build()

    /* Bind image data or hide it if does not exist */
    card.card_overview_image?.getUrl(ScreenUtils.getWidthPx(context))?.let {
      // The aspect ratio is set before loading, so the view is sized before the image arrives.
      binding.imgImageBody.setAspectRatio(card.instagram_aspectratio)
      binding.imgImageBody.visibility = View.VISIBLE
      Picasso.get().load(it).into(binding.imgImageBody)

      // The video path is taken only when the type is exactly "video" and a video URI is present.
      // Otherwise a tap opens the post by its code.
      if (TextUtils.equals("video", card.instagram_type) && !TextUtils.isEmpty(card.instagram_video_uri)) {
        binding.imgBtnPlay.visibility = View.VISIBLE
        binding.imgImageBody.setOnClickListener {
          val intent = Intent(Intent.ACTION_VIEW).apply {
            setDataAndType(Uri.parse(card.instagram_video_uri), "video/*")
          }
          try {
            // If no installed app can play the URI, the exception is caught and the tap does
            // nothing.
            it.context.startActivity(intent)
          } catch (e: ActivityNotFoundException) {
            // No app can play this video link.
          }
        }
      } else {
        // Reset on every bind, because a reused holder may still show the play button from a video
        // card.
        binding.imgBtnPlay.visibility = View.GONE
        binding.imgImageBody.setOnClickListener {
          openInstagram(Uri.parse("https://instagram.com/p/${card.instagram_code}"), context)
        }
      }

    } ?: run {
      // Without an image URL, both the image and the play button are hidden.
      binding.imgImageBody.visibility = View.GONE
      binding.imgBtnPlay.visibility = View.GONE
    }
  }

  /**
   * Sets the Instagram package so the app handles the link when it is installed. The second
   * startActivity has no package, so a browser can open the link instead.
   */
  internal fun openInstagram(uri: Uri, context: Context) {
    val intent = Intent(Intent.ACTION_VIEW, uri).apply {
      setPackage("com.instagram.android")
    }

    try {
      context.startActivity(intent)
    } catch (e: ActivityNotFoundException) {
      // Only if the Instagram app is not installed, open in a normal internet browser.
      context.startActivity(Intent(Intent.ACTION_VIEW, uri))
    }
  }

  private fun applyStyle(
    context: Context,
    spannable: SpannableStringBuilder,
    style: Int,
    start: Int,
    end: Int
  ) {
    val typeface = StyleUtil.getStringFromStyle(
      context,
      style,
      co.selrania.android.library.ui.R.attr.typeface
    )
    // Falls back to 12 dp in pixels when the style sets no text size.
    val textSize = StyleUtil.getDimenFromStyle(
      context, style, android.R.attr.textSize, ScreenUtils.dp2px(
        context, 12f
      ).toInt()
    ).toFloat()
    val textColor = StyleUtil.getColorFromStyle(context, style, android.R.attr.textColor, -0x1)
    // The text counts as all caps only when the attribute reads as -1.
    val isAllCaps = StyleUtil.getIntFromStyle(
      context,
      style,
      android.R.attr.textAllCaps,
      0
    ) == -1

    spannable.textSize(0, textSize, start, end)
    spannable.color(textColor, start, end)
    // toUpperCase changes the whole builder, so it is applied only when the range covers
    // everything from 0 to the end.
    if (isAllCaps && start == 0 && (end == -1 || end == spannable.build().length)) {
      spannable.toUpperCase()
    }
    typeface?.let { spannable.setTypeface(it, start, end) }
  }

  override fun supportsOpeningInWebview(uri: String) = false

  /**
   * Does nothing beyond tracking the click if no card has been bound yet.
   */
  override fun onClick(v: View) {
    trackOnClick()

    card?.let { openUri(v.context, it) }
  }
}
