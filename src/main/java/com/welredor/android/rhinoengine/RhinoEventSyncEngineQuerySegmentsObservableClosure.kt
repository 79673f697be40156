/*
 * Maps a pair of a user id and its per-key event sync query states to the same user id paired with
 * the Int list returned by the segments() extension on that map.
 */
package com.welredor.android.rhinoengine

import com.welredor.android.engine.model.QueryState
import com.welredor.android.engine.model.segments

internal object RhinoEventSyncEngineQuerySegmentsObservableClosure : (Pair<String, Map<String, QueryState.EventSyncQueryState>>) -> Pair<String, List<Int>> {
    override fun invoke(tuple: Pair<String, Map<String, QueryState.EventSyncQueryState>>): Pair<String, List<Int>> {
        val (userId, queryStates) = tuple
        return userId to queryStates.segments()
    }
}
