package com.cm.cmpush

import com.cm.cmpush.objects.CMPushError

/**
 * Called if the call to the backend to forward an event generated an exception.
 */
class ExceptionErrorCallback(private val callback: (Boolean, CMPushError?) -> Unit) : (Exception) -> Unit {
    override fun invoke(exception: Exception) {
        // An exception has no status code, so it is null; a missing message becomes empty text.
        callback(false, CMPushError.Response(null, exception.localizedMessage ?: ""))
    }
}
