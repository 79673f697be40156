package com.welredor.queryengine.queries

import com.welredor.queryengine.PropertyObject
import com.welredor.queryengine.state.CRDTState

// Events lift nothing: the result is read from the environment
class QueriesLookalikeModelQueryInlinedQueryDeltaClosure<P> : QueryDelta<Unit, P> {
    override fun lift(obj: PropertyObject<P>, eff: QueryEffect): CRDTState? =
        null

    override fun interpret(state: CRDTState?, eff: QueryEffect): Unit =
        Unit
}
