/*
 * Builds the message that a user update finished for a session.
 */
package com.welredor.android.rhinoengine

internal class RhinoEventSyncEngineUpdateUserClosure3(private val sessionId: String) : () -> String {
    override fun invoke(): String = "User updated, session $sessionId"
}
