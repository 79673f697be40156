/*
 * Pairs a user id fixed at construction with each query-state map it receives, producing the pair
 * type the segments closure accepts.
 */
package com.welredor.android.rhinoengine

import com.welredor.android.engine.model.QueryState

internal class RhinoEventSyncEngineQueryStatesObservableClosure1x2x1(
    private val userId: String
) : (Map<String, QueryState.EventSyncQueryState>) -> Pair<String, Map<String, QueryState.EventSyncQueryState>> {
    override fun invoke(queryState: Map<String, QueryState.EventSyncQueryState>) = Pair(userId, queryState)
}
