/*
 * Runs query on the metadata, reduces its answer to a Boolean, and maps that Boolean through f to
 * produce a new query result.
 */
package com.welredor.queryengine.queries

class QueriesMapQueryInlinedQueryClosure<P>(
    override val queryMonoid: QueryMonoid<MetaResult>,
    override val delta: QueryDelta<MetaResult, P>,
    val f: (Boolean) -> Any?,
    val query: Query<MetaResult, P>
) : Query<MetaResult, P> {
    override fun result(eff: QueryEffect, m: MetaResult): QueryResultType =
        f(query.result(eff, m).asBoolean()).asQueryResultType()
}
