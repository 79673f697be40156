package com.cm.cmpush

import com.cm.cmpush.objects.CMPushError

/**
 * Called if sending the status of a push message generated an exception.
 */
class SendStatusExceptionCallback(private val callback: ((Boolean, CMPushError?) -> Unit)?) : (Exception) -> Unit {
    override fun invoke(exception: Exception) {
        // The callback is optional; when it is null the exception is neither reported nor logged.
        callback?.invoke(false, CMPushError.Response(null, exception.localizedMessage ?: ""))
    }
}
