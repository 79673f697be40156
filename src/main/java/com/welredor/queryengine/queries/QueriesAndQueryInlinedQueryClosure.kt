package com.welredor.queryengine.queries

class QueriesAndQueryInlinedQueryClosure(
    override val queryMonoid: QueryMonoid,
    override val delta: QueryDelta,
    val q1: Query,
    val q2: Query
) : Query {
    override fun result(eff: QueryEffect, m: MetaResult): QueryResultType =
        (m as Pair<*, *>).let { (t1, t2) ->
            and(
                q1.result(eff, t1),
                q2.result(eff, t2)
            )
        }
}
