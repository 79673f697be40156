package com.cm.cmpush.objects

/**
 * Why a call of the push library failed.
 */
sealed class CMPushError(val message: String) {
    /** The backend answered with an error, or the request failed (no [statusCode]). */
    class Response(val statusCode: Int?, message: String) : CMPushError(message)

    /** [com.cm.cmpush.CMPush.initialize] was not called with an application key. */
    object NotInitialized : CMPushError("CMPush is not initialized with an application key")

    /** The device has no installation at the backend yet. */
    object NoInstallation : CMPushError("No installationId yet, call updateToken first")

    override fun toString() = message
}
