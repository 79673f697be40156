/*
 * Ignores the metadata. It fetches the score for modelId under this effect from queries and feeds
 * that score to obs to get the result.
 */
package com.welredor.queryengine.queries

class QueriesLookalikeModelQueryInlinedQueryClosure<P>(
    override val queryMonoid: QueryMonoid<MetaResult>,
    override val delta: QueryDelta<MetaResult, P>,
    val obs: (Double) -> Boolean,
    val queries: Queries<*>,
    val modelId: String
) : Query<MetaResult, P> {
    override fun result(eff: QueryEffect, m: MetaResult): QueryResultType =
        obs(queries.lookalikeModelQueryScore(modelId, eff)).asQueryResultType()
}
