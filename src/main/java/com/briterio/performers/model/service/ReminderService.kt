/*
 * Runs a short foreground service that handles reminder intents: each start posts a minimal
 * placeholder notification, then dispatches on the "type" extra to dismiss, snooze or alarm
 * handling, keyed by the "reminder_id" extra. Dismiss and snooze cancel the notification posted
 * under the reminder's id, and snooze also reschedules the reminder through the reminder data
 * provider. An alarm looks up the reminder, then its performance in the edition database, and
 * loads the artist image on a background thread before showing the reminder. The handlers call
 * stopSelf when they finish or when a lookup fails.
 */
package com.briterio.performers.model.service

import android.app.NotificationChannel
import android.app.NotificationManager
import android.app.Service
import android.content.Context
import android.content.Intent
import android.content.pm.ServiceInfo
import android.graphics.Bitmap
import android.os.AsyncTask
import android.os.Build
import androidx.core.app.NotificationCompat
import androidx.core.app.NotificationManagerCompat
import androidx.core.app.ServiceCompat
import co.selrania.android.serviceprovider.core.ServiceProvider
import co.selrania.android.serviceprovider.core.logging.LoggingService
import com.briterio.base.CoreApp
import com.briterio.base.R
import com.briterio.base.model.api.Api
import com.briterio.base.model.database.DatabaseStorage
import com.briterio.base.model.provider.DataProviders
import com.briterio.performers.model.database.entity.Performance
import com.briterio.performers.model.database.repository.PerformanceRepository
import com.briterio.performers.model.provider.ReminderDataProvider
import com.squareup.picasso.Picasso
import dev.b3nedikt.restring.Restring

class ReminderService : Service() {

    /**
     * Channel for the foreground placeholder notification; createNotificationChannel creates it
     * when it is missing.
     */
    private val channelID = "PELVEVIK_CHANNEL"
    /**
     * Id under which the placeholder notification is passed to startForeground.
     */
    val NOTIFICATION_ID = 235

    /**
     * Binding is not supported, so the service is used only through start intents.
     */
    override fun onBind(intent: Intent?): Nothing? = null

    override fun onStartCommand(intent: Intent, flags: Int, startId: Int): Int {
        // On API 26 and later the channel has to exist before the notification that names
        // channelID is posted.
        createNotificationChannel()

        // Strings are read through the Restring-wrapped context so that its translations apply.
        val context = Restring.wrapContext(this)
        // From Android 14 the service declares the short-service type; older versions pass 0.
        val foregroundServiceType =
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.UPSIDE_DOWN_CAKE) {
                ServiceInfo.FOREGROUND_SERVICE_TYPE_SHORT_SERVICE
            } else {
                0
            }

        val notification = NotificationCompat.Builder(this, channelID).apply {
            setContentTitle(context.getString(R.string.notification_pelvevik_title))
            setSmallIcon(R.drawable.ico_stat_notify)
        }.build()

        // The service enters the foreground before dispatching, so it stays in the foreground
        // while the alarm path does lookups and the image load.
        ServiceCompat.startForeground(this, NOTIFICATION_ID, notification, foregroundServiceType)

        // Any other value, including a missing extra, is treated as an alarm.
        when (intent.getStringExtra("type")) {
            "snooze" -> onReceivedSnooze(context, intent)
            "dismiss" -> onReceivedDismiss(context, intent)
            else -> onReceivedNotification(context, intent)
        }

        // The service is not recreated after being killed, and pending intents are not
        // redelivered.
        return START_NOT_STICKY
    }

    private fun onReceivedDismiss(context: Context, intent: Intent) {
        // Falls back to -1 if the extra is missing, and that value goes to cancel unchecked.
        val reminderId = intent.getIntExtra("reminder_id", -1)
        ServiceProvider.get(LoggingService::class.java).log(this, "Received dismiss for reminder $reminderId")
        val notificationManager = NotificationManagerCompat.from(context)
        notificationManager.cancel(reminderId)
        stopSelf()
    }

    private fun onReceivedSnooze(context: Context, intent: Intent) {
        val reminderId = intent.getIntExtra("reminder_id", -1)
        ServiceProvider.get(LoggingService::class.java).log(this, "Received snooze for reminder $reminderId")
        val notificationManager = NotificationManagerCompat.from(context)
        notificationManager.cancel(reminderId)

        // If the reminder is missing, the service stops without rescheduling; its notification has
        // already been cancelled.
        val reminder = DataProviders.from(context).get(ReminderDataProvider::class.java).find(reminderId) ?: run { stopSelf(); return }

        // Passes true, which only this snooze path does in this file.
        DataProviders.from(context).get(ReminderDataProvider::class.java)
            .scheduleReminder(context, reminder, true)
        stopSelf()
    }

    private fun onReceivedNotification(context: Context, intent: Intent) {
        val reminderId = intent.getIntExtra("reminder_id", -1)
        ServiceProvider.get(LoggingService::class.java).log(this, "Alarm received for reminder $reminderId")

        // Stops before any lookup when no id was given.
        if (reminderId == -1) { stopSelf(); return }

        val reminder =
            DataProviders.from(context).get(ReminderDataProvider::class.java).find(reminderId) ?: run { stopSelf(); return }

        ServiceProvider.get(LoggingService::class.java)
            .log(this, "Alarm received for performance ${reminder.performance_id}")

        // Uses the reminder's own child_edition first, then the app's child edition, then the
        // default edition.
        val edition = reminder.child_edition ?: Api.childEdition(context) ?: Api.edition(context)
        // The performance is looked up by its id as a string. If none is found, the service stops
        // and shows nothing.
        val performance: Performance =
            (DatabaseStorage.getDatabase(context, edition, CoreApp.from(context).currentLocale)
                .getRepository(Performance::class.java) as PerformanceRepository).select(reminder.performance_id.toString()) ?: run { stopSelf(); return }


        ServiceProvider.get(LoggingService::class.java)
            .log(this, "Alarm received for performance at ${performance.start_time!!}")

        // Loads the artist image off the main thread, then shows the reminder and stops the service
        @Suppress("DEPRECATION")
        object : AsyncTask<Void, Void, Bitmap?>() {
            // Picasso's get() blocks while it loads, which is why it runs here rather than on the
            // main thread.
            override fun doInBackground(vararg params: Void?): Bitmap? {
                return try {
                    Picasso.get()
                        .load(performance.artist!!.get().image!!.getUrl(-1))
                        .error(R.drawable.img_thumbs_artist_bigger)
                        .priority(Picasso.Priority.HIGH)
                        .get()
                } catch (ex: Exception) {
                    // Any failure, including the NullPointerException from a null artist or image,
                    // yields null, so the reminder is shown without a picture.
                    null
                }
            }

            // Runs on the main thread once the load finishes; the service stops only after the
            // reminder is shown.
            override fun onPostExecute(bitmap: Bitmap?) {
                CoreApp.from(context).notificationManager.showReminder(reminder, performance, bitmap)
                stopSelf()
            }
        }.execute()
    }

    private fun createNotificationChannel() {
        // Notification channels exist only from API 26.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.O) {
            return
        }
        val notificationManager = getSystemService(NOTIFICATION_SERVICE) as NotificationManager

        // Creates the channel only when it is missing, so an existing channel keeps its settings.
        if (notificationManager.getNotificationChannel(channelID) == null) {
            notificationManager.createNotificationChannel(
                NotificationChannel(
                    channelID,
                    getString(R.string.notification_pelvevik_channel_name),
                    NotificationManager.IMPORTANCE_MIN
                )
            )
        }
    }
}
