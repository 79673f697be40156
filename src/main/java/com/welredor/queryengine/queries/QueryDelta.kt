package com.welredor.queryengine.queries

import com.welredor.queryengine.PropertyObject
import com.welredor.queryengine.state.CRDTState

/**
 * Lifts an event into CRDT state (null when the event doesn't concern the query)
 * and interprets a CRDT state into the monoid state of the query.
 */
interface QueryDelta<out S, P> {
    fun lift(obj: PropertyObject<P>, eff: QueryEffect): CRDTState?

    fun interpret(state: CRDTState?, eff: QueryEffect): S
}
