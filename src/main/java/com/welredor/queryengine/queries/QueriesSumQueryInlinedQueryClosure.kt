/*
 * Turns a pair of sub-states into one result by having each query compute its own result, adding
 * both as doubles and passing the sum to the predicate.
 */
package com.welredor.queryengine.queries

// The results of both queries added up, then given to the predicate
class QueriesSumQueryInlinedQueryClosure<P>(
    override val queryMonoid: QueryMonoid<MetaResult>,
    override val delta: QueryDelta<MetaResult, P>,
    val predicate: (Number) -> Any?,
    val q1: Query<Nothing, P>,
    val q2: Query<Nothing, P>
) : Query<MetaResult, P> {
    /**
     * The state must be a Pair of q1's state then q2's, or the cast throws. Example: results 2 and
     * 3.5 give predicate(5.5).
     */
    @Suppress("UNCHECKED_CAST")
    override fun result(eff: QueryEffect, m: MetaResult): QueryResultType =
        (m as Pair<*, *>).let { (t1, t2) ->
            predicate(
                (q1 as Query<Any?, P>).result(eff, t1).asNumber().toDouble() +
                    (q2 as Query<Any?, P>).result(eff, t2).asNumber().toDouble()
            ).asQueryResultType()
        }
}
