/*
 * Folds every bucket value of the window state into one state with the underlying monoid, in map
 * iteration order and starting from its identity. The underlying query computes the result from
 * that state, so with no buckets it sees the identity.
 */
package com.welredor.queryengine.queries

// The buckets in the window appended into one state of the underlying query
class QueriesTimeWindowInlinedQueryClosure<P>(
    override val queryMonoid: QueryMonoid<MetaResult>,
    override val delta: QueryDelta<MetaResult, P>,
    val underlyingQuery: Query<Nothing, P>
) : Query<MetaResult, P> {
    @Suppress("UNCHECKED_CAST")
    override fun result(eff: QueryEffect, m: MetaResult): QueryResultType {
        val query = underlyingQuery as Query<Any?, P>
        val state = m as Queries.TimeWindowMonoidState<Any?>
        return query.result(
            eff,
            state.m.values.fold(query.queryMonoid.identity) { acc, it -> query.queryMonoid.append(acc, it) }
        )
    }
}
