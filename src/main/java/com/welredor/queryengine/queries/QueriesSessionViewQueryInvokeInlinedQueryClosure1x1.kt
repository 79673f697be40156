/*
 * Produces the underlying query's result from a state tagged with an id. The stored state is used
 * only when its uuid matches what the getter reads from the effect. Otherwise the underlying query
 * receives its monoid's identity, so a state left over from another id never reaches the result.
 */
package com.welredor.queryengine.queries

// Only the current session's (or view's) state counts
class QueriesSessionViewQueryInvokeInlinedQueryClosure1x1<P>(
    override val queryMonoid: QueryMonoid<MetaResult>,
    override val delta: QueryDelta<MetaResult, P>,
    val underlyingQuery: Query<Nothing, P>,
    val getter: (QueryEffect) -> String
) : Query<MetaResult, P> {
    @Suppress("UNCHECKED_CAST")
    override fun result(eff: QueryEffect, m: MetaResult): QueryResultType {
        val query = underlyingQuery as Query<Any?, P>
        val state = m as Queries.SessionViewQueryState<*>
        return if (state.uuid == getter(eff)) {
            query.result(eff, state.m)
        } else {
            query.result(eff, query.queryMonoid.identity)
        }
    }
}
