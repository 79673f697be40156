/*
 * Builds a user-update message from the user id, the session id and the set of segments.
 */
package com.welredor.android.rhinoengine

internal class RhinoEventSyncEngineUpdateUserClosure(
    private val userId: String,
    private val sessionId: String,
    private val segments: Set<String>
) : () -> String {
    override fun invoke(): String = "Updating user: user $userId, session $sessionId, segments $segments"
}
