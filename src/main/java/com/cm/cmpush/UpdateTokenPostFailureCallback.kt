package com.cm.cmpush

import android.content.Context
import android.util.Log

import com.cm.cmpush.objects.CMPushError

/**
 * Called if the POST-Request of [CMPush.updateToken] with the given payload could
 * not be executed successfully.
 */
class UpdateTokenPostFailureCallback(private val callback: (Boolean, CMPushError?, String?) -> Unit,
                                     private val context: Context)
    : (Int, String) -> Unit {

    override fun invoke(statusCode: Int, result: String) {
        Log.e("CMPushLibrary", "UpdateToken: POST failed. StatusCode = $statusCode / result = $result")
        // The installation id is always null on failure.
        callback(false, CMPushError.Response(statusCode, result), null)
        // Pending updates are processed even after a failed POST, once the callback has run.
        CMPush.performPendingUpdate(context)
    }
}
