package com.welredor.queryengine.queries

class QueriesLookalikeModelQueryInlinedQueryClosure(
    override val queryMonoid: QueryMonoid,
    override val delta: QueryDelta,
    val obs: (Double) -> Boolean,
    val queries: Queries<*>,
    val modelId: String
) : Query {
    override fun result(eff: QueryEffect, m: MetaResult): QueryResultType =
        obs(queries.lookalikeModelQueryScore(modelId, eff)).asQueryResultType()
}
