/*
 * Maps a pair of a user id and a map of per-key query states to that same user id paired with the
 * list of ints that segments() derives from the map.
 */
package com.welredor.android.rhinoengine

import com.welredor.android.engine.model.QueryState
import com.welredor.android.engine.model.segments

internal object RhinoStateSyncEngineQuerySegmentsObservableClosure :
    (Pair<String, Map<String, QueryState.StateSyncQueryState>>) -> Pair<String, List<Int>> {
    override fun invoke(
        input: Pair<String, Map<String, QueryState.StateSyncQueryState>>
    ): Pair<String, List<Int>> {
        // The first element is the user id and the second is the map of query states.
        val (userId, queryStates) = input
        return userId to queryStates.segments()
    }
}
