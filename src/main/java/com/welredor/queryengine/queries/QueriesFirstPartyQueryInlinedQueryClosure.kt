/*
 * Ignores the metadata and answers by asking queries whether the segment belongs for this effect,
 * passing the fixed tag "1p".
 */
package com.welredor.queryengine.queries

class QueriesFirstPartyQueryInlinedQueryClosure<P>(
    override val queryMonoid: QueryMonoid<MetaResult>,
    override val delta: QueryDelta<MetaResult, P>,
    val queries: Queries<*>,
    val segment: String
) : Query<MetaResult, P> {
    override fun result(eff: QueryEffect, m: MetaResult): QueryResultType =
        queries.isInThirdParty(eff, "1p", segment).asQueryResultType()
}
