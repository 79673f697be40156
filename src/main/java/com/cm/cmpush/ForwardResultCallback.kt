package com.cm.cmpush

import com.cm.cmpush.objects.CMPushError

/**
 * Handles the response of the request to the backend.
 */

class ForwardResultCallback(private val callback: (Boolean, CMPushError?) -> Unit) : (Int, String) -> Unit {
    override fun invoke(statusCode: Int, result: String) {
        // Only 200 is success; other 2xx codes such as 201 or 204 are reported as errors.
        if (statusCode == 200) {
            callback(true, null)
        } else {
            callback(false, CMPushError.Response(statusCode, result))
        }
    }
}
