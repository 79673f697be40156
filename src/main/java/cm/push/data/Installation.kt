package cm.push.data

import android.content.Context
import cm.push.schedule.PollScheduler
import org.json.JSONObject

/**
 * The installation of this device at the backend.
 */
object Installation {
    val store = InstallationStore()
}

class InstallationStore {
    /**
     * Takes over what the backend returned for the installation: its poll settings start polling, none stop it.
     */
    fun save(context: Context, installation: JSONObject) {
        if (installation.has("poll_interval")) {
            PollScheduler.savePollSettings(context, installation)
        } else {
            PollScheduler.stopPolling(context)
        }
    }
}
