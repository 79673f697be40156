/*
 * Query that hands its result entirely to the supplied function, while its monoid and delta are
 * taken as given.
 */
package com.welredor.queryengine.queries

class QueriesQueryClosure<P>(
    override val queryMonoid: QueryMonoid<MetaResult>,
    override val delta: QueryDelta<MetaResult, P>,
    val result: (QueryEffect, MetaResult) -> QueryResultType
) : Query<MetaResult, P> {
    override fun result(eff: QueryEffect, m: MetaResult): QueryResultType =
        result.invoke(eff, m)
}
