/*
 * Builds a message giving how many events are processed, followed by their names joined with
 * commas.
 */
package com.welredor.android.rhinoengine

import com.welredor.android.engine.model.Event

internal class RhinoEventSyncEngineProcessEventsClosure(private val events: List<Event>) : () -> String {
    override fun invoke(): String = "Processing ${events.size} events: ${events.joinToString { it.name }}"
}
