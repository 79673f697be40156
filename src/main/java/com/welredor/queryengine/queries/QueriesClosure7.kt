/*
 * Folds list metadata into a single value with the underlying query's monoid, starting from its
 * identity, then asks that query for the result. An empty list yields just the identity.
 */
package com.welredor.queryengine.queries

class QueriesClosure7<P>(
    override val queryMonoid: QueryMonoid<MetaResult>,
    override val delta: QueryDelta<MetaResult, P>,
    val underlyingQuery: Query<MetaResult, P>
) : Query<MetaResult, P> {
    override fun result(eff: QueryEffect, m: MetaResult): QueryResultType =
        underlyingQuery.result(
            eff,
            (m as List<MetaResult>).fold(underlyingQuery.queryMonoid.identity) { acc, it ->
                underlyingQuery.queryMonoid.append(
                    acc,
                    it
                )
            }
        )
}
