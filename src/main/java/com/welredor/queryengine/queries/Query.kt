package com.welredor.queryengine.queries

/**
 * A query: a delta that lifts events into CRDT state and interprets it into a monoid state,
 * the monoid that combines such states, and the result drawn from a state.
 *
 * @param S The monoid state of the query.
 * @param P The type of event this query can process.
 */
interface Query<in S, P> {
    val queryMonoid: QueryMonoid<@UnsafeVariance S>
    val delta: QueryDelta<@UnsafeVariance S, P>

    fun result(eff: QueryEffect, m: S): QueryResultType
}
