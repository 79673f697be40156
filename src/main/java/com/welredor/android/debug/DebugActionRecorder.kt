/*
 * Suspend callbacks for event tracking and publishing, identification, ad targeting and cohort
 * changes, each taking the values its matching DebugAction type holds.
 */
package com.welredor.android.debug

import java.util.Date

interface DebugActionRecorder {
    suspend fun onEventsTracked(events: List<EventTracked>)
    suspend fun onEventsPublished(events: List<EventPublished>)
    /**
     * Takes alias before tag, the reverse of Identification's field order, so pass both Strings by
     * name.
     */
    suspend fun onIdentification(
        alias: String,
        tag: String,
        priority: Int?,
        expiry: Date?,
        insertionResult: Identification.InsertionResult
    )

    suspend fun onIdentityPublished(
        alias: String,
        tag: String,
        priority: Int?,
        serverResponse: ServerResponse
    )

    suspend fun onAdRequestTargeted(provider: String, cohortsAttached: List<String>)
    suspend fun onCohortsUpdated(currentCohorts: List<String>)
}
