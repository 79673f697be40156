package com.welredor.queryengine.queries

import com.welredor.queryengine.PropertyObject
import com.welredor.queryengine.state.CRDTState

/**
 * A query that lifts events into CRDT state and interprets that state into a result.
 *
 * @param P The type of event this query can process.
 */
public interface ExternalQuery<P> {
    /**
     * lift may return null, and interpret accepts a null state, so both methods must handle that
     * case.
     */
    public fun lift(
        evt: PropertyObject<P>,
        eff: QueryEffect,
    ): CRDTState?

    public fun interpret(
        evt: CRDTState?,
        eff: QueryEffect,
    ): QueryResult
}
