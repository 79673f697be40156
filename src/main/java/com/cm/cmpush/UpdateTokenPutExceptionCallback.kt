package com.cm.cmpush

import android.content.Context
import android.util.Log

import com.cm.cmpush.objects.CMPushError

/**
 * Called if the PUT-Request of [CMPush.updateToken] with the given payload
 * generated an exception.
 */
class UpdateTokenPutExceptionCallback(private val callback: (Boolean, CMPushError?, String?) -> Unit,
                                      private val context: Context)
    : (Exception) -> Unit {

    override fun invoke(exception: Exception) {
        Log.e("CMPushLibrary", "UpdateToken: PUT failed.", exception)
        // A null status marks an exception; no installation id is returned.
        callback(false, CMPushError.Response(null, exception.localizedMessage ?: ""), null)
        // The pending update still runs after an exception, once the caller has heard of the
        // failure.
        CMPush.performPendingUpdate(context)
    }
}
