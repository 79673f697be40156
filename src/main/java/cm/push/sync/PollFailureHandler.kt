/*
 * Logs a failed fetch of pending notifications. While the window in its PollSettings is still
 * open, it enqueues another PushSyncWorker after the poll interval, just as
 * PollScheduler.scheduleNextSync does. Once the window has expired, it removes DATA_HASH instead.
 */
package cm.push.sync

import android.content.Context
import android.util.Log
import androidx.work.OneTimeWorkRequest
import androidx.work.WorkManager
import cm.push.model.PollSettings
import com.cm.cmpush.worker.PushSyncWorker
import java.util.Date
import java.util.concurrent.TimeUnit

/**
 * Implementing the function type lets an instance be passed directly as an (Exception) -> Unit
 * callback.
 */
internal class PollFailureHandler(private val context: Context, private val settings: PollSettings) : (Exception) -> Unit {
    override fun invoke(exception: Exception) {
        Log.e("CMPushLibrary", "Failed to retrieve pending notifications from CM", exception)
        val now = Date().time
        val diff = now - settings.startTime
        val days = TimeUnit.DAYS.convert(diff, TimeUnit.MILLISECONDS)
        if (days <= settings.days) {
            val workRequest = OneTimeWorkRequest.Builder(PushSyncWorker::class.java)
                .setInitialDelay(settings.interval, TimeUnit.SECONDS)
                .build()
            Log.d("CMPushLibrary", "Schedule next sync: $workRequest")
            WorkManager.getInstance(context).enqueue(workRequest)
        } else {
            Log.d("CMPushLibrary", "No more polling, expired")
            context.sharedPrefs().sharedPreferences.edit().remove("DATA_HASH").apply()
        }
    }
}
