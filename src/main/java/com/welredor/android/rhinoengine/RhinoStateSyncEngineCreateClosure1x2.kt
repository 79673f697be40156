/*
 * Adapts a one-string callback to RhinoStateSyncEngine.onErrors, casting the stored receiver on
 * every call.
 */
package com.welredor.android.rhinoengine

internal class RhinoStateSyncEngineCreateClosure1x2(private val receiver: Any?) :
    (String) -> Unit {
    override fun invoke(errors: String) {
        (receiver as RhinoStateSyncEngine).onErrors(errors)
    }
}
