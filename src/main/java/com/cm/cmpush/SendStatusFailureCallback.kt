/*
 * Logs a failed status send and reports the failure to the optional callback; when the callback is
 * null, the only effect is the log line.
 */
package com.cm.cmpush

import android.util.Log

import com.cm.cmpush.objects.CMPushError

import org.json.JSONArray
import org.json.JSONException
import org.json.JSONObject

/**
 * Called if sending the status of a push message failed.
 */
class SendStatusFailureCallback(private val callback: ((Boolean, CMPushError?) -> Unit)?) : (Int, String) -> Unit {
    override fun invoke(statusCode: Int, result: String) {
        // The body is pretty-printed with a 4-space indent. It is tried first as a JSON array,
        // then as a JSON object, and otherwise logged verbatim, so a body like "oops" appears
        // unchanged.
        Log.d("CMPushLibrary", "Failed to send status for push message (${statusCode}): \n${
            try {
                JSONArray(result)
            } catch (ignore: JSONException) {
                null
            }?.toString(4)
                ?: try {
                    result?.let { JSONObject(it) }
                } catch (ignore: JSONException) {
                    null
                }?.toString(4)
                ?: result
            }")
        callback?.invoke(false, CMPushError.Response(statusCode, result))
    }
}
