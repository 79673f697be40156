/*
 * Builds a script-update message with the user and session ids, the sizes of the cached and
 * unprocessed event lists, and maxCachedEvents.
 */
package com.welredor.android.rhinoengine

import com.welredor.android.engine.model.Event

internal class RhinoEventSyncEngineUpdateScriptClosure(
    private val userId: String,
    private val sessionId: String,
    private val cachedEvents: List<Event>,
    private val unprocessedEvents: List<Event>,
    private val maxCachedEvents: Int
) : () -> String {
    override fun invoke(): String =
        "Updating script: user $userId, session $sessionId, ${cachedEvents.size} cached and ${unprocessedEvents.size} unprocessed events, max cached $maxCachedEvents"
}
