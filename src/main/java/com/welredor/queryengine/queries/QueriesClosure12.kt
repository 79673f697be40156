package com.welredor.queryengine.queries

class QueriesClosure12(
    override val queryMonoid: QueryMonoid,
    override val delta: QueryDelta,
    val predicate: (Number) -> Boolean
) : Query {
    override fun result(eff: QueryEffect, m: MetaResult): QueryResultType =
        predicate(m as Number).asQueryResultType()
}
