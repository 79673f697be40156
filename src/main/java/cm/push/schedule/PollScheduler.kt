/*
 * Stores server-supplied polling settings and schedules one-shot PushSyncWorker jobs from them.
 * savePollSettings first calls stopPolling to clear the old settings and cancel pending work. It
 * then parses the JSON, saves it under POLL_SETTINGS and calls scheduleNextSync. scheduleNextSync
 * enqueues one delayed job while the polling window is open.
 */
package cm.push.schedule

import android.content.Context
import android.util.Log
import androidx.work.OneTimeWorkRequest
import androidx.work.WorkManager
import cm.push.model.PollSettings
import cm.push.sync.sharedPrefs
import com.cm.cmpush.worker.PushSyncWorker
import org.json.JSONObject
import java.util.Date
import java.util.concurrent.TimeUnit

internal object PollScheduler {

    fun stopPolling(context: Context) {
        context.sharedPrefs().sharedPreferences.edit().remove("POLL_SETTINGS").apply()
        // This reaches requests built for PushSyncWorker because WorkManager tags each request
        // with its worker class name.
        WorkManager.getInstance(context).cancelAllWorkByTag(PushSyncWorker::class.java.name)
    }

    fun scheduleNextSync(context: Context, settings: PollSettings) {
        val now = Date().time
        val diff = now - settings.startTime
        // The conversion truncates, so 47 hours since startTime count as 1 day.
        val days = TimeUnit.DAYS.convert(diff, TimeUnit.MILLISECONDS)
        // The check uses <=, so with days = 7 requests keep being enqueued until 8 full days have
        // passed.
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

    /**
     * Replaces the polling settings in shared preferences and schedules the next sync
     * @param context context
     * @param settings new polling settings
     */
    fun savePollSettings(context: Context, settings: JSONObject) {
        val prefStore = context.sharedPrefs()
        stopPolling(context)
        // This is set to the current time, so the elvis fallback below never reads poll_start_time
        // and each save restarts the polling window.
        val startTime: Long? = Date().time
        // extract poll settings
        val pollSettings = try {
            // A missing or mistyped key gives null, so nothing is stored or scheduled, although
            // stopPolling has already run.
            PollSettings(
                settings.getLong("poll_interval"),
                settings.getInt("poll_days"),
                startTime ?: settings.getLong("poll_start_time")
            )
        } catch (e: Exception) { null }
        // convert and store
        pollSettings?.let {
            val json = JSONObject()
                .put("poll_interval", it.interval)
                .put("poll_days", it.days)
                .put("poll_start_time", it.startTime)
            val data = json.toString()
            // commit writes synchronously, so the settings are on disk before the next sync is
            // scheduled.
            prefStore.sharedPreferences.edit().putString("POLL_SETTINGS", data).commit()
            // schedule next sync in polling interval
            scheduleNextSync(context, it)
        }
    }
}
