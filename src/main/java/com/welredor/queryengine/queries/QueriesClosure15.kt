/*
 * Converts metadata, which must be some Number, into a query result by handing it to the
 * predicate.
 */
package com.welredor.queryengine.queries

class QueriesClosure15<P>(
    override val queryMonoid: QueryMonoid<MetaResult>,
    override val delta: QueryDelta<MetaResult, P>,
    val predicate: (Number) -> Any?
) : Query<MetaResult, P> {
    override fun result(eff: QueryEffect, m: MetaResult): QueryResultType =
        predicate(m as Number).asQueryResultType()
}
