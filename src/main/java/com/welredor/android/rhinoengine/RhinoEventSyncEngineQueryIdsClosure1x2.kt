/*
 * Collapses a list of ids into a set, dropping duplicate entries.
 */
package com.welredor.android.rhinoengine

internal object RhinoEventSyncEngineQueryIdsClosure1x2 : (List<String>) -> Set<String> {
    override fun invoke(ids: List<String>) = ids.toSet()
}
