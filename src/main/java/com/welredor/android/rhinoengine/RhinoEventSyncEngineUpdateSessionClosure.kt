/*
 * A single shared instance that always yields the same session-update message.
 */
package com.welredor.android.rhinoengine

internal object RhinoEventSyncEngineUpdateSessionClosure : () -> String {
    override fun invoke(): String = "Updating session"
}
