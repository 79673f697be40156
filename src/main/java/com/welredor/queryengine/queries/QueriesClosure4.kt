package com.welredor.queryengine.queries

class QueriesClosure4(
    override val queryMonoid: QueryMonoid,
    override val delta: QueryDelta,
    val predicate: (Int) -> Boolean
) : Query {
    override fun result(eff: QueryEffect, m: MetaResult): QueryResultType =
        predicate((m as Map<Any?, Any?>).size).asQueryResultType()
}
