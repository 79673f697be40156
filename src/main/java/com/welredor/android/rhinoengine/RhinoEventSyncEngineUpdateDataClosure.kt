/*
 * Builds a data-update message carrying the user id and the segment set.
 */
package com.welredor.android.rhinoengine

internal class RhinoEventSyncEngineUpdateDataClosure(
    private val userId: String,
    private val segments: Set<String>
) : () -> String {
    override fun invoke(): String = "Updating data: user $userId, segments $segments"
}
