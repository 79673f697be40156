package com.welredor.queryengine.queries

class QueriesMapQueryInlinedQueryClosure(
    override val queryMonoid: QueryMonoid,
    override val delta: QueryDelta,
    val f: (Boolean) -> Boolean,
    val query: Query
) : Query {
    override fun result(eff: QueryEffect, m: MetaResult): QueryResultType =
        f(query.result(eff, m).asBoolean()).asQueryResultType()
}
