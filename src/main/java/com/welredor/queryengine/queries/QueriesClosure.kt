package com.welredor.queryengine.queries

class QueriesClosure(
    override val queryMonoid: QueryMonoid,
    override val delta: QueryDelta,
    val predicate: (Long) -> Boolean
) : Query {
    override fun result(eff: QueryEffect, m: MetaResult): QueryResultType =
        predicate(m as Long).asQueryResultType()
}
