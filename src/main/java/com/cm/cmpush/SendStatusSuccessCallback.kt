/*
 * Logs the response to a status send using the same array-then-object-then-raw formatting, then
 * decides success from the status code alone and tells the optional callback, if one is set.
 */
package com.cm.cmpush

import android.util.Log

import com.cm.cmpush.objects.CMPushError

import org.json.JSONArray
import org.json.JSONException
import org.json.JSONObject

/**
 * Handles the response of sending the status of a push message.
 */
class SendStatusSuccessCallback(private val callback: ((Boolean, CMPushError?) -> Unit)?) : (Int, String) -> Unit {
    override fun invoke(statusCode: Int, result: String) {
        Log.d("CMPushLibrary", "Successfully sent status for push message (${statusCode}): \n${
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
        // Only 200 counts as success. A 201 or 204 reaching this handler is reported to the
        // callback as a failure with its code and body.
        if (statusCode == 200) {
            callback?.invoke(true, null)
        } else {
            callback?.invoke(false, CMPushError.Response(statusCode, result))
        }
    }
}
