/*
 * Handles the backend's answer to clearing the installation. On status 204 it deletes five stored
 * keys and reports success. Any other status, including 200, reaches the callback as a failure
 * carrying the status code and body.
 */
package com.cm.cmpush

import cm.push.sync.PrefsStore as Prefs
import com.cm.cmpush.objects.CMPushError

/**
 * Handles the response of clearing the installation.
 * On success (204) the stored installation data is removed from the internal preferences.
 */
class ClearInstallationCallback(private val preferences: Prefs,
                                private val callback: (Boolean, CMPushError?) -> Unit)
    : (Int, String) -> Unit {
    override fun invoke(statusCode: Int, result: String) {
        if (statusCode == 204) {
            // Each key is removed through its own editor with apply(), which writes
            // asynchronously, so the callback can run before the removals reach disk.
            preferences.sharedPreferences.edit().remove("INSTALLATION_ID").apply()
            preferences.sharedPreferences.edit().remove("DATA_HASH").apply()
            preferences.sharedPreferences.edit().remove("PUSH_TOKEN_ID").apply()
            preferences.sharedPreferences.edit().remove("MESSAGE_HISTORY_ID").apply()
            preferences.sharedPreferences.edit().remove("MSISDN_ID").apply()
            callback(true, null)
        } else {
            callback(false, CMPushError.Response(statusCode, result))
        }
    }
}
