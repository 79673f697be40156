package co.selrania.android.mobileservices.pushes.instanceid

import android.content.Context

/**
 * MSInstanceId implements this by delegating every member to one provider client. The deprecated
 * token and pushToken properties are synchronous, so an implementation may block the calling
 * thread until a token exists. Prefer the suspend getToken from coroutines, or getInstanceId with
 * its callback, which receives either a result or an error.
 */
interface IMSInstanceId {

    /**
     * Return an ID that identifies this app instance.
     */
    val id: String

    /**
     * Get the `IMSInstanceId` object, and call the callback once
     * the ID and token are available (if not already available).
     *
     * If an ID and token has been previously generated,
     * they should be provided in the callback.
     *
     * If this is the first time this service calls this method,
     * a new ID is generated, and a token requested immediately.
     *
     * @param callback async callback that returns the ID and Token.
     */
    fun getInstanceId(callback: (instanceId: MSInstanceIdResult?, error: Exception?) -> Unit)

    /**
     * Return the token for an app instance that can be used to send messages to this
     * instance or to manage the relationship between the app instance and topics.
     *
     * @param name name or username of the token.
     * @param scope name of the service or the PROJECT_ID of the Sender ID.
     */
    suspend fun getToken(name: String, scope: String): String?

    /**
     * Revoke the require authorized `Token`.
     *
     * Once revoked, an ID must be generated and a Token acquired via `getToken`.
     *
     * @param name name or username of the token.
     * @param scope name of the service or the PROJECT_ID of the Sender ID.
     */
    fun deleteToken(name: String, scope: String): Boolean

    /**
     * Return the token for an app instance that can be used to send messages to this
     * instance or to manage the relationship between the app instance and topics.
     *
     * @return The token.
     */
    @Deprecated("Use the suspend fun getToken() instead")
    val token: String

    /**
     * Return the token for an app instance that can be used to send messages to this
     * instance or to manage the relationship between the app instance and topics.
     *
     * @return The token.
     */
    @Deprecated("Use the suspend fun getToken() instead")
    val pushToken: String

    /**
     * Delete the push token registered for this app.
     */
    fun deletePushToken(context: Context): Boolean
}
