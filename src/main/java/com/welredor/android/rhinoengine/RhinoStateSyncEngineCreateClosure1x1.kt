/*
 * Adapts a one-string callback to RhinoStateSyncEngine.onStateChange, casting the stored receiver
 * on every call.
 */
package com.welredor.android.rhinoengine

internal class RhinoStateSyncEngineCreateClosure1x1(private val receiver: Any?) :
    (String) -> Unit {
    override fun invoke(state: String) {
        (receiver as RhinoStateSyncEngine).onStateChange(state)
    }
}
