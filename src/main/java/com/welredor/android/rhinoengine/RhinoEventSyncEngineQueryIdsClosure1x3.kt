/*
 * Never yields ids: invoking it throws IllegalArgumentException whose message includes the stored
 * item.
 */
package com.welredor.android.rhinoengine

internal class RhinoEventSyncEngineQueryIdsClosure1x3(private val item: Any?) : () -> Set<String> {
    override fun invoke(): Set<String> = throw IllegalArgumentException("queryIds is returning an incorrect type: $item")
}
