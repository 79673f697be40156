package com.welredor.queryengine.queries

class QueriesQueryClosure(
    override val queryMonoid: QueryMonoid,
    override val delta: QueryDelta,
    val result: (QueryEffect, MetaResult) -> QueryResultType
) : Query {
    override fun result(eff: QueryEffect, m: MetaResult): QueryResultType =
        result.invoke(eff, m)
}
