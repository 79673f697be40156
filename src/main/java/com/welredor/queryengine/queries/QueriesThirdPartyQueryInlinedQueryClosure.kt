/*
 * Ignores the monoid state m. The result comes from queries.activateThirdParty, called with the
 * provider, segment, negative-targeting flag and activation id, and is converted by
 * asQueryResultType.
 */
package com.welredor.queryengine.queries

class QueriesThirdPartyQueryInlinedQueryClosure<P>(
    override val queryMonoid: QueryMonoid<MetaResult>,
    override val delta: QueryDelta<MetaResult, P>,
    val queries: Queries<*>,
    val dataProvider: String,
    val segment: String,
    val negativelyTargeted: Boolean,
    val activationId: String
) : Query<MetaResult, P> {
    override fun result(eff: QueryEffect, m: MetaResult): QueryResultType =
        queries.activateThirdParty(eff, dataProvider, segment, negativelyTargeted, activationId).asQueryResultType()
}
