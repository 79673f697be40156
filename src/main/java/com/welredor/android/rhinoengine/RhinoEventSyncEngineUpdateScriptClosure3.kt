/*
 * Builds the message that a script update finished for a session.
 */
package com.welredor.android.rhinoengine

internal class RhinoEventSyncEngineUpdateScriptClosure3(private val sessionId: String) : () -> String {
    override fun invoke(): String = "Script updated, session $sessionId"
}
