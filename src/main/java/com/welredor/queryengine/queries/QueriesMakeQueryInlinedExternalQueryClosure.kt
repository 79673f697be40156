/*
 * Builds an ExternalQuery from queries. Lifting uses query's delta. interpret lets query2's delta
 * turn the state into metadata, then passes that metadata and the effect to result.
 */
package com.welredor.queryengine.queries

import com.welredor.queryengine.PropertyObject
import com.welredor.queryengine.state.CRDTState

class QueriesMakeQueryInlinedExternalQueryClosure<P>(
    val query: Query<MetaResult, P>,
    val result: (QueryEffect, MetaResult) -> QueryResult,
    val query2: Query<MetaResult, P>
) : ExternalQuery<P> {
    override fun lift(evt: PropertyObject<P>, eff: QueryEffect): CRDTState? =
        query.delta.lift(evt, eff)

    override fun interpret(evt: CRDTState?, eff: QueryEffect): QueryResult =
        result(
            eff,
            query2.delta.interpret(evt, eff)
        )
}
