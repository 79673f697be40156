/*
 * Implements both the recorder and the provider with empty bodies, so every recorded call is
 * discarded and nothing is retained.
 */
package com.welredor.android.debug

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.emptyFlow
import java.util.Date

internal class NoOpDebugAction : DebugActionRecorder, DebugActionProvider {
    /**
     * Each callback returns at once without suspending.
     */
    override suspend fun onEventsTracked(events: List<EventTracked>) { /* no-op */ }
    override suspend fun onEventsPublished(events: List<EventPublished>) { /* no-op */ }
    override suspend fun onIdentification(
        alias: String,
        tag: String,
        priority: Int?,
        expiry: Date?,
        insertionResult: Identification.InsertionResult
    ) { /* no-op */
    }

    override suspend fun onIdentityPublished(
        alias: String,
        tag: String,
        priority: Int?,
        serverResponse: ServerResponse
    ) { /* no-op */
    }

    override suspend fun onAdRequestTargeted(
        provider: String,
        cohortsAttached: List<String>
    ) { /* no-op */
    }

    override suspend fun onCohortsUpdated(currentCohorts: List<String>) { /* no-op */ }

    /**
     * emptyFlow completes immediately without emitting, so collectors receive no list at all, not
     * even an empty one.
     */
    override val debugActions: Flow<List<DebugAction>> = emptyFlow()
}
