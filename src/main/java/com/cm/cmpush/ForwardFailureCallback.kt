package com.cm.cmpush

import com.cm.cmpush.objects.CMPushError

/**
 * Called if the request to the backend failed.
 */
class ForwardFailureCallback(private val callback: (Boolean, CMPushError?) -> Unit) : (Int, String) -> Unit {
    override fun invoke(statusCode: Int, result: String) {
        // Always reports failure, passing the status and raw body on unchanged.
        callback(false, CMPushError.Response(statusCode, result))
    }
}
