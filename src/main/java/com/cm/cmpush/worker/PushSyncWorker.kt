/*
 * Polls a server for pending push messages in a background job. doWork posts pollPendingMessages
 * to the main looper. pollPendingMessages rebuilds PollSettings from the JSON stored under
 * POLL_SETTINGS and gives up if those settings are missing or unreadable. It also gives up if the
 * app has no installation ID. Otherwise it issues a GET request whose success, failure and
 * poll-failure handlers all share the same settings.
 */
package com.cm.cmpush.worker

import android.content.Context
import android.os.Handler
import android.os.Looper
import android.util.Log
import androidx.work.Worker
import androidx.work.WorkerParameters
import cm.push.model.PollSettings
import cm.push.sync.ApiClient
import cm.push.sync.FailureCallback
import cm.push.sync.PollFailureHandler
import cm.push.sync.PrefsStore
import cm.push.sync.SuccessCallback
import cm.push.sync.sharedPrefs
import org.json.JSONException
import org.json.JSONObject

class PushSyncWorker(val appContext: Context, workerParams: WorkerParameters) : Worker(appContext, workerParams) {
    companion object {
        fun pollPendingMessages(worker: PushSyncWorker) {
            val prefs = worker.appContext.sharedPrefs()
            val pollSettings = prefs.run {
                // The key is checked first so that a fresh install goes straight to the "no poll"
                // log instead of trying to parse nothing.
                if (sharedPreferences.contains("POLL_SETTINGS")) {
                    get(PrefsStore.Key.POLL_SETTINGS).let { 

                        var poll: PollSettings? = null
                        // Unparsable stored settings are treated as missing
                        val json = try {
                            JSONObject(it)
                        } catch(e: JSONException) {
                            null
                        }
                        if (json != null) {
                            try {
                                // A missing key or a value of the wrong type throws, which is
                                // swallowed here, so poll stays null and the whole poll is
                                // skipped.
                                poll = PollSettings(
                                    json.getLong("poll_interval"),
                                    json.getInt("poll_days"),
                                    json.getLong("poll_start_time")
                                )
                            } catch (e: Exception) {

                            }
                        }
 
                        poll 
                    }
                } else {
                    null
                }
            }
            pollSettings?.let { settings ->
                if (!prefs.hasInstallationId()) {
                    Log.d("CMPushLibrary", "Can't confirm push message since app doesn't have an installationId yet.")
                    // Deleting the settings means later runs log "No poll settings" and stop until
                    // new settings are stored, rather than repeating this message each time.
                    prefs.sharedPreferences.edit().remove("POLL_SETTINGS").apply()
                    return
                }

                val installationId = prefs.installationId()

                // For installation ID abc, the request goes to the base URL followed by
                // /pendingmessages/abc.
                ApiClient.request(
                    "${ApiClient.baseUrl(worker.appContext)}/pendingmessages/$installationId",
                    method = "GET",
                    body = null,
                    SuccessCallback(worker.appContext, settings),
                    FailureCallback(worker.appContext, settings),
                    PollFailureHandler(worker.appContext, settings)
                )
            } ?: Log.d("CMPushLibrary", "No poll settings, no poll")
        }
    }

    override fun doWork(): Result {
        // Polling runs on the main thread; the work itself reports success right away
        Handler(Looper.getMainLooper()).post {
            pollPendingMessages(worker = this)
        }

        return Result.success()
    }
}
