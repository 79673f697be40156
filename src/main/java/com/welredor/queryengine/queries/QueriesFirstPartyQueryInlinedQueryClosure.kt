package com.welredor.queryengine.queries

class QueriesFirstPartyQueryInlinedQueryClosure(
    override val queryMonoid: QueryMonoid,
    override val delta: QueryDelta,
    val queries: Queries<*>,
    val segment: String
) : Query {
    override fun result(eff: QueryEffect, m: MetaResult): QueryResultType =
        queries.isInThirdParty(eff, "1p", segment).asQueryResultType()
}
