package cm.push.sync

import android.content.Context
import android.util.Log
import cm.push.model.PollSettings
import cm.push.schedule.PollScheduler

/**
 * Called if the backend refused the poll for pending messages: polls again in the next interval.
 */
internal class FailureCallback(private val context: Context, private val settings: PollSettings) : (Int, String) -> Unit {
    override fun invoke(statusCode: Int, result: String) {
        Log.e("CMPushLibrary", "Failed to retrieve pending notifications from CM ($statusCode): $result")
        PollScheduler.scheduleNextSync(context, settings)
    }
}
