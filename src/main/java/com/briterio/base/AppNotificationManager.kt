/*
 * Builds and posts Android notifications for two flows: incoming push or region messages, and
 * performance reminders. Creating an instance registers the channels on Android O and later, so
 * later notify calls have a channel to post to. showPushNotification stores the message in extras
 * on an Intent for MainActivity, can download an image attachment, and posts under an id taken
 * from the clock. showReminder posts under the reminder's id, with snooze and dismiss actions
 * handled by ReminderService. arePushNotificationsAllowed checks both the app-wide switch and the
 * push channel.
 */
package com.briterio.base

import android.app.Notification
import android.app.NotificationChannel
import android.app.NotificationManager
import android.app.PendingIntent
import android.content.Context
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.os.Build
import android.text.TextUtils

import androidx.core.app.NotificationCompat
import androidx.core.app.NotificationManagerCompat

import co.selrania.android.serviceprovider.core.ServiceProvider
import co.selrania.android.serviceprovider.core.logging.LoggingService

import com.briterio.base.analytics.analytics
import com.briterio.base.model.api.Api
import com.briterio.base.tabs.MainActivity
import com.briterio.performers.model.database.entity.Performance
import com.briterio.performers.model.database.entity.Reminder
import com.briterio.performers.model.service.ReminderService
import com.squareup.picasso.Picasso

import java.util.Date

import org.json.JSONObject

/**
 * ctx supplies resources, system services and the PendingIntents.
 */
class AppNotificationManager(private val ctx: Context) {

    /**
     * Channels must exist before anything is posted to them on O and later. Creating a channel
     * that already exists does not reset what the user changed, so every new instance can run
     * this.
     */
    init {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            createNotificationChannels()
        }
    }

    /**
     * Posts one notification on the push channel. source chooses between region and push handling,
     * and isEnterRegion is stored only when source equals NOTIFICATION_SOURCE_REGION.
     */
    fun showPushNotification(
            id: String,
            pushTitle: String?,
            body: CharSequence?,
            link: String?,
            attachment: String?,
            source: String?,
            name: String? = null,
            isEnterRegion: Boolean = false,
    ) {
        // ignore empty push notifications
        if (pushTitle.isNullOrEmpty() && body.isNullOrEmpty()) {
            return
        }

        // use application name if title is empty
        val title = if (pushTitle.isNullOrEmpty() || pushTitle == "null") ctx.getString(R.string.applicationName) else pushTitle

        // dont track "push notification" events received for geofence, because that is not really a received push notification
        if (source != NOTIFICATION_SOURCE_REGION) {
            // track push notification
            analytics.trackPushNotificationReceived(id, title ?: "", body?.toString() ?: "", source ?: "unknown")
        }

        // build intent
        val intent = Intent(ctx, MainActivity::class.java).also { intent ->
            intent.flags = intent.flags +
                    (Intent.FLAG_ACTIVITY_CLEAR_TOP or
                    Intent.FLAG_ACTIVITY_RESET_TASK_IF_NEEDED or
                    Intent.FLAG_ACTIVITY_CLEAR_TASK)

            // store source of the intent
            intent.putExtra(NOTIFICATION_FROM_PUSH, source != NOTIFICATION_SOURCE_REGION)
            // Exactly one of the two flags is true for any source. A null source counts as push,
            // because null != NOTIFICATION_SOURCE_REGION.
            intent.putExtra(NOTIFICATION_FROM_REGION, source == NOTIFICATION_SOURCE_REGION)
            // Code that reads this extra has to supply a default for pushes, which never carry it.
            if (source == NOTIFICATION_SOURCE_REGION)
                intent.putExtra(NOTIFICATION_EXTRA_IS_ENTER_REGION, isEnterRegion)

            // store notification info
            intent.putExtra(NOTIFICATION_EXTRA_ID, id)
            // name, body and link may be null and are stored as null extras. body stays a
            // CharSequence, so any spans are kept.
            intent.putExtra(NOTIFICATION_EXTRA_NAME, name)
            intent.putExtra(NOTIFICATION_EXTRA_TITLE, title)
            intent.putExtra(NOTIFICATION_EXTRA_BODY, body)
            intent.putExtra(NOTIFICATION_EXTRA_SOURCE, source)
            intent.putExtra(NOTIFICATION_EXTRA_RAW_LINK, link)

            // the identifier must be unique, NOTE: Intents are treated as equal if their
            // Intent#filterEquals comparison returns true. This comparison ignores extras,
            // therefore we add some random stuff..
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
                // On Q and later the identifier is part of filterEquals. For example, id "42" at
                // millis 1700000000123 gives "421700000000123".
                intent.identifier = "$id${System.currentTimeMillis()}"
            } else {
                // Before Q the action serves the same purpose, because the action is compared by
                // filterEquals, e.g. "notification_42_1700000000123".
                intent.action = "notification_${id}_${System.currentTimeMillis()}"
            }
        }
        // The request code is 0 for every push. Only the unique identifier or action keeps
        // FLAG_UPDATE_CURRENT from overwriting the extras of an earlier notification that is still
        // showing.
        val pIntent = PendingIntent.getActivity(ctx, 0, intent,
                PendingIntent.FLAG_UPDATE_CURRENT or
                PendingIntent.FLAG_IMMUTABLE)

        // The same brand colour is used as the accent and for the LED lights.
        val color = ctx.resources.getColor(R.color.main_brand_color)

        // Both values stay null unless an image attachment downloads. A null picture means the
        // text style and the launcher icon are used.
        var bigPicture: Bitmap? = null
        var bigPictureStyle: NotificationCompat.BigPictureStyle? = null

        // handle attachment
        if (!attachment.isNullOrEmpty()) {
            // The attachment must be a JSON object with both "type" and "url". Otherwise
            // JSONObject or getString throws JSONException, nothing here catches it, and the
            // method exits before notify.
            val json = JSONObject(attachment)
            val type = json.getString("type")
            val url = json.getString("url")

            // Types other than "image" are ignored.
            if (type == "image" && !url.isNullOrEmpty()) {
                bigPicture = try {
                    // Picasso's get blocks the calling thread. Any failure, including Picasso
                    // refusing to run on the main thread, yields null.
                    Picasso.get().load(url).get()
                } catch (e: Exception) {
                    null
                }

                // The picture is also the large icon, so bigLargeIcon(null) hides the icon in the
                // expanded view and the image is not shown twice.
                bigPictureStyle = bigPicture?.let { NotificationCompat.BigPictureStyle().bigPicture(it).bigLargeIcon(null as Bitmap?) }
            }
        }

        // dont apply the big picture style if we have no picture
        val style = bigPictureStyle
                ?: NotificationCompat.BigTextStyle().bigText(body).setBigContentTitle(title)

        // Tapping opens MainActivity with the extras set above.
        val builder = NotificationCompat.Builder(ctx, CHANNEL_PUSHES)
                .setContentTitle(title)
                .setContentText(body)
                .setTicker(body)
                .setSmallIcon(R.drawable.ico_stat_notify)
                .setLargeIcon(
                        bigPicture
                                ?: BitmapFactory.decodeResource(ctx.resources, R.mipmap.ic_launcher))
                .setColor(color)
                .setLights(color, 500, 1500)
                .setStyle(style)
                .setGroup("notifications")

        pIntent?.let { builder.setContentIntent(pIntent) }

        // Only the last five digits of the millisecond time are used. For example, "1700000012345"
        // gives 12345. Ids therefore repeat every 100000 ms, and an equal id replaces the
        // notification already showing, including a reminder whose id has the same value.
        val now = Date().time.toString()
        // we want a unique int value, consisting of only a part of the time
        val uniqueNotificationId = now.substring(now.length - 5).toInt()

        with(NotificationManagerCompat.from(ctx)) {
            val notification = builder.build()
            // With auto-cancel, the notification is removed when the user taps it.
            notification.flags += Notification.FLAG_AUTO_CANCEL
            this.notify(uniqueNotificationId, notification)
        }
    }

    /**
     * Registers three channels. Pushes and reminders get high importance; media gets low
     * importance and no vibration.
     */
    private fun createNotificationChannels() {
        // Create channels. This is a no-op on versions < Oreo.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.O) {
            return
        }

        val notificationManager =
                ctx.getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager

        val channels = listOf(
                NotificationChannel(CHANNEL_PUSHES, ctx.getString(R.string.notification_push_channel_name), NotificationManager.IMPORTANCE_HIGH).apply {
                    enableVibration(true)
                },
                NotificationChannel(CHANNEL_REMINDERS, ctx.getString(R.string.notification_reminder_channel_name), NotificationManager.IMPORTANCE_HIGH).apply {
                    enableVibration(true)
                    // Only reminders ask to be let through Do Not Disturb.
                    setBypassDnd(true)
                },
                // media channel with lower importance - no ring notification
                NotificationChannel(CHANNEL_MEDIA, ctx.getString(R.string.notification_media_channel_name), NotificationManager.IMPORTANCE_LOW).apply {
                    enableVibration(false)
                },
        )

        // All three channels are registered in one call.
        notificationManager.createNotificationChannels(channels)
    }

    /**
     * Posts on the reminders channel. If largeIcon is null, the launcher icon is used.
     */
    fun showReminder(
        reminder: Reminder,
        performance: Performance,
        largeIcon: Bitmap?
    ) {

        ServiceProvider.get(LoggingService::class.java)
            .log(this, "Building notification for performance " + performance.id + " with reminder " + reminder.id)

        // intent to open the reminders artist page
        var pIntent: PendingIntent? = null
        // The tap action is built only when the reminder's child_edition matches the current one.
        // Otherwise pIntent stays null and the notification has no content intent.
        if (reminder.child_edition == Api.childEdition(ctx)) {
            // Each performance gets a block of request codes: id*10 opens, +1 snoozes, +2
            // dismisses. For example, performance 7 uses 70, 71 and 72, so its three
            // PendingIntents never overwrite each other.
            pIntent = PendingIntent.getActivity(
                ctx,
                performance.id * 10, CoreApp.from(ctx).getIntent(
                    ctx,
                    CoreApp.from(ctx).uriBuilder
                        .setPath("artists/${performance.artist_id}")
                        .setParam("tracking", "notification")
                        .setParam("performanceId", performance.id.toString())
                        .build()),
                PendingIntent.FLAG_UPDATE_CURRENT or PendingIntent.FLAG_IMMUTABLE)
        }

        // Snooze and dismiss differ only in request code and the "type" extra. ReminderService
        // receives "type" and "reminder_id". From S on, a mutability flag must be given, so
        // FLAG_MUTABLE is added there.
        val snoozePendingIntent = PendingIntent.getService(ctx, performance.id * 10 + 1, Intent().apply {
            setClass(ctx, ReminderService::class.java)
            putExtra("type", "snooze")
            putExtra("reminder_id", reminder.id)
        }, if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) PendingIntent.FLAG_UPDATE_CURRENT or PendingIntent.FLAG_MUTABLE else PendingIntent.FLAG_UPDATE_CURRENT)

        val dismissPendingIntent = PendingIntent.getService(ctx, performance.id * 10 + 2, Intent().apply {
            setClass(ctx, ReminderService::class.java)
            putExtra("type", "dismiss")
            putExtra("reminder_id", reminder.id)
        }, if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) PendingIntent.FLAG_UPDATE_CURRENT or PendingIntent.FLAG_MUTABLE else PendingIntent.FLAG_UPDATE_CURRENT)

        // The body template has its {artist_name} and {stage_name} placeholders replaced. A
        // missing artist or stage becomes an empty string.
        val notificationTitleText = ctx.getString(R.string.applicationName)
        val notificationMessageText = ctx.getString(R.string.notification_reminder_notification_body_onstage)
                .replace("{artist_name}", performance.artist?.get()?.name ?: "")
                .replace("{stage_name}", performance.stage?.get()?.name ?: "")

        val bitmap = largeIcon ?: BitmapFactory.decodeResource(ctx.resources, R.mipmap.ic_launcher)
        val color = ctx.resources.getColor(R.color.main_brand_color)

        // The same bitmap is used as the background on wearables.
        val extender = NotificationCompat.WearableExtender().setBackground(bitmap)

        // Priority, category and defaults apply before O. On O and later, the channel's importance
        // and settings decide instead.
        val builder = NotificationCompat.Builder(ctx, CHANNEL_REMINDERS)
                .setContentTitle(notificationTitleText)
                .setContentText(notificationMessageText)
                .setTicker(notificationMessageText)
                .setSmallIcon(R.drawable.ico_stat_notify)
                .setLargeIcon(bitmap)
                .setColor(color)
                .setPriority(NotificationCompat.PRIORITY_MAX)
                .setCategory(NotificationCompat.CATEGORY_ALARM)
                .setLights(color, 1000, 2000)
                .addAction(R.drawable.ic_snooze, ctx.getString(R.string.reminder_btn_snooze), snoozePendingIntent)
                .addAction(R.drawable.ic_dismiss, ctx.getString(R.string.general_alert_btn_dismiss), dismissPendingIntent)
                .setStyle(NotificationCompat.BigTextStyle()
                        .bigText(notificationMessageText)
                        .setBigContentTitle(notificationTitleText))
                .setContentIntent(pIntent)
                .setDefaults(Notification.DEFAULT_SOUND)
                .extend(extender)

        with(NotificationManagerCompat.from(ctx)) {
            val notification = builder.build()
            notification.flags += Notification.FLAG_AUTO_CANCEL
            // The reminder id is the notification id, so a second post for the same reminder
            // replaces the first.
            this.notify(reminder.id, notification)
        }
    }

    /**
     * Below API 26 only the app-wide switch counts. From 26 on, the push channel must also not be
     * set to IMPORTANCE_NONE. A channel that is missing counts as allowed.
     */
    fun arePushNotificationsAllowed(): Boolean {
        if (Build.VERSION.SDK_INT < 26)
            return NotificationManagerCompat.from(ctx).areNotificationsEnabled()

        val notificationManager = ctx.getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager
        if (!notificationManager.areNotificationsEnabled())
            return false

        val notificationChannel = notificationManager.getNotificationChannel(CHANNEL_PUSHES)
        if (notificationChannel?.importance == NotificationManager.IMPORTANCE_NONE)
            return false

        return true
    }

    companion object {
        @JvmStatic
        fun alignTopicForHost(topic: String): String {
            return topic
        }
    }
}
