package com.welredor.queryengine.queries

class QueriesClosure9(
    override val queryMonoid: QueryMonoid,
    override val delta: QueryDelta,
    val underlyingQuery: Query
) : Query {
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
