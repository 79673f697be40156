/*
 * Forwards each state string it receives to the engine's onStateChange method.
 */
package com.welredor.android.rhinoengine

internal class RhinoEventSyncEngineUpdateScriptClosure2x1(
    private val engine: RhinoEventSyncEngine
) : (String) -> Unit {
    override fun invoke(state: String) = engine.onStateChange(state)
}
