/*
 * A list-row view that shows one push notification: body, title, relative date, optional image,
 * read/unread styling, and a tap that opens the notification. The view binding is created in
 * onFinishInflate, so bind works only after the layout has been inflated. Each bind call resets
 * visibility, text, style and click handler from the model alone, so a reused row shows nothing
 * left over from an earlier notification. Text appearance is read from style resources at runtime
 * by applyStyle rather than fixed in the layout.
 */
package com.briterio.notificationcenter.view

import android.content.Context
import android.graphics.Color
import android.net.Uri
import android.util.AttributeSet
import android.util.TypedValue
import android.view.View
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import co.selrania.android.application.util.ScreenUtils
import co.selrania.android.application.util.TypefaceUtils
import co.selrania.android.collections.bindable.view.IBindableView
import co.selrania.android.ui.text.SpannableStringBuilder
import com.briterio.base.CoreApp
import com.briterio.base.R
import com.briterio.base.util.StyleUtil
import com.briterio.core.date.DateRes
import com.briterio.core.date.formatter.formatRelative
import com.briterio.core.date.isoStringToCalendar
import com.briterio.notification.entity.PushNotification
import com.briterio.notificationcenter.databinding.NotificationcenterLiNotificationBinding
import com.squareup.picasso.Picasso

class PushNotificationListItem @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null, defStyle: Int = 0) : ConstraintLayout(context, attrs, defStyle), IBindableView<PushNotification> {

    private lateinit var binding: NotificationcenterLiNotificationBinding

    override fun onFinishInflate() {
        super.onFinishInflate()
        // The binding is lateinit, so calling bind before inflation finishes throws instead of
        // silently doing nothing.
        this.binding = NotificationcenterLiNotificationBinding.bind(this)
    }

    override fun bind(model: PushNotification) {
        binding.txtBody.text = model.body

        // The unread indicator is only shown for unread notifications; their title is padded to make room for it.
        binding.imgUnreadIndicator.visibility = if (model.isUnread) View.VISIBLE else View.GONE
        if (model.isUnread) {
            // A null title becomes an empty string here, so an unread row still gets its 16dp
            // padding beside the indicator.
            val title = SpannableStringBuilder(context)
                .appendPaddingDp(16)
                .append(model.title ?: "")
                .build()
            binding.txtTitle.text = title
        }
        else {
            binding.txtTitle.text = model.title
        }

        // Pick the right date.
        binding.txtDate.text = DateRes.Notification.formatRelative(
            context,
            model.sentTime.isoStringToCalendar()
        )

        // Display an image.
        val imageUrl = model.image?.getUrl(ScreenUtils.dp2px(context, 48f).toInt())
        // The URL is requested for a 48dp size converted to pixels; a missing image or an empty
        // URL hides the image view, so a reused row never shows a stale picture.
        if (!imageUrl.isNullOrEmpty()) {
            binding.imgNotification.visibility = View.VISIBLE
            Picasso.get()
                .load(imageUrl)
                .noPlaceholder().into(binding.imgNotification)
        } else {
            binding.imgNotification.visibility = View.GONE
        }

        // Pick the right style.
        val titleStyle = if (model.isUnread) {
            R.style.notification_unread_title
        } else {
            R.style.notification_read_title
        }

        val bodyStyle = if (model.isUnread) {
            R.style.notification_unread_body
        } else {
            R.style.notification_read_body
        }

        // These calls replace typeface, size, colour and caps on the already-set text, so read and
        // unread rows can differ in more than the indicator.
        this.applyStyle(binding.txtTitle, titleStyle)
        this.applyStyle(binding.txtBody, bodyStyle)

        // Set click handler to open the notification.
        val app = CoreApp.from(context)
        // The listener is replaced on every bind, so a recycled row opens the current model; for
        // example, id 42 builds the path "notifications/42".
        this.setOnClickListener {
            val uri = app.uriBuilder
                .setPath("notifications/${model.id}")
                .build()
            app.open(context, uri)
        }
    }

    private fun applyStyle(textView: TextView, style: Int) {
        val typeface = StyleUtil.getStringFromStyle(context, style, co.selrania.android.library.ui.R.attr.typeface)
        // Fallbacks apply when the style lacks the attribute: 12dp converted to pixels for size
        // and white for colour.
        val textsize = StyleUtil.getDimenFromStyle(context, style, android.R.attr.textSize, ScreenUtils.dp2px(context, 12f).toInt())
        val color = StyleUtil.getColorFromStyle(context, style, android.R.attr.textColor, Color.WHITE)
        // All caps is turned on only when the attribute reads as -1; the default 0 or any other
        // value leaves it off.
        val useAllCaps = StyleUtil.getIntFromStyle(context, style, android.R.attr.textAllCaps, 0) == -1

        // Set all the elements.
        textView.typeface = typeface?.let { TypefaceUtils.load(context, it) } ?: textView.typeface
        textView.setTextSize(TypedValue.COMPLEX_UNIT_PX, textsize.toFloat())
        textView.setTextColor(color)
        textView.isAllCaps = useAllCaps
    }
}
