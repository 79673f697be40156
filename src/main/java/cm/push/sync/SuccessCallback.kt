/*
 * Handles a successful poll answer. It parses the body as a JSON array of pending messages and
 * hands each message's fields, as a string map, to CMPush.pushReceived. Then it schedules the next
 * poll with the same settings.
 */
package cm.push.sync

import android.content.Context
import android.util.Log
import cm.push.model.PollSettings
import cm.push.schedule.PollScheduler
import com.cm.cmpush.CMPush
import org.json.JSONArray
import org.json.JSONException

/**
 * Shows the pending messages the poll returned and schedules the next poll.
 */
internal class SuccessCallback(private val context: Context, private val settings: PollSettings) : (Int, String) -> Unit {
    override fun invoke(statusCode: Int, result: String) {
        val messages = try {
            JSONArray(result)
        } catch (e: JSONException) {
            Log.e("CMPushLibrary", "Unreadable pending messages: $result", e)
            JSONArray()
        }
        Log.d("CMPushLibrary", "Pending messages: ${messages.length()}")
        for (i in 0 until messages.length()) {
            val message = messages.getJSONObject(i)
            // Every value is read with getString, so the map holds only strings, keyed by the
            // message's own field names.
            val data = message.keys().asSequence().associateWith { message.getString(it) }
            CMPush.pushReceived(context, data) { success, error ->
                Log.d("CMPushLibrary", "Pending message confirmed: $success ${error ?: ""}")
            }
        }
        PollScheduler.scheduleNextSync(context, settings)
    }
}
