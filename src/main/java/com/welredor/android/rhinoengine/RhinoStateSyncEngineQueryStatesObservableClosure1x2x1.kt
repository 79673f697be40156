/*
 * Tags a query-state map with the user id captured at construction. The result is the pair form
 * that the segments mapping in this package takes as input.
 */
package com.welredor.android.rhinoengine

import com.welredor.android.engine.model.QueryState

internal class RhinoStateSyncEngineQueryStatesObservableClosure1x2x1(
    private val userId: String
) : (Map<String, QueryState.StateSyncQueryState>) -> Pair<String, Map<String, QueryState.StateSyncQueryState>> {
    override fun invoke(
        input: Map<String, QueryState.StateSyncQueryState>
    ): Pair<String, Map<String, QueryState.StateSyncQueryState>> {
        return userId to input
    }
}
