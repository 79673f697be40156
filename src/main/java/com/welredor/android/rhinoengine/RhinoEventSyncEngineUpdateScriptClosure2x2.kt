/*
 * Forwards each error string it receives to the engine's onErrors method.
 */
package com.welredor.android.rhinoengine

internal class RhinoEventSyncEngineUpdateScriptClosure2x2(
    private val engine: RhinoEventSyncEngine
) : (String) -> Unit {
    override fun invoke(error: String) = engine.onErrors(error)
}
