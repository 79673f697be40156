package com.cm.cmpush

import com.cm.cmpush.objects.CMPushError

/**
 * Called if the call to the backend to forward an event failed for some reason.
 */
class ForwardErrorCallback(private val callback: (Boolean, CMPushError?) -> Unit) : (Int, String) -> Unit {
    override fun invoke(statusCode: Int, result: String) {
        // Every status that reaches here is reported as a failure, even a 2xx code.
        callback(false, CMPushError.Response(statusCode, result))
    }
}
