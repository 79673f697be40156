/*
 * Turns metadata, which must be a Long, into a query result by passing it to the predicate.
 */
package com.welredor.queryengine.queries

class QueriesClosure<P>(
    override val queryMonoid: QueryMonoid<MetaResult>,
    override val delta: QueryDelta<MetaResult, P>,
    val predicate: (Long) -> Any?
) : Query<MetaResult, P> {
    override fun result(eff: QueryEffect, m: MetaResult): QueryResultType =
        predicate(m as Long).asQueryResultType()
}
