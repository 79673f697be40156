/*
 * Handles the answer to clearing the MSISDN. Only status 200 deletes MSISDN_ID and reports
 * success; any other code, even 204, reaches the callback as a failure with the status and body.
 */
package com.cm.cmpush

import cm.push.sync.PrefsStore as Prefs

import com.cm.cmpush.objects.CMPushError

/**
 * Removes the stored MSISDN if the backend confirms the request (200).
 */
class ClearMsisdnCallback(private val preferences: Prefs, private val callback: (Boolean, CMPushError?) -> Unit) : (Int, String) -> Unit {
    override fun invoke(statusCode: Int, result: String) {
        if (statusCode == 200) {
            preferences.sharedPreferences.edit().remove("MSISDN_ID").apply()
            callback(true, null)
        } else {
            callback(false, CMPushError.Response(statusCode, result))
        }
    }
}
