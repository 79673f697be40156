/*
 * Gives the result of two queries joined by and, over metadata held as a pair.
 */
package com.welredor.queryengine.queries

class QueriesAndQueryInlinedQueryClosure<P>(
    override val queryMonoid: QueryMonoid<MetaResult>,
    override val delta: QueryDelta<MetaResult, P>,
    val q1: Query<MetaResult, P>,
    val q2: Query<MetaResult, P>
) : Query<MetaResult, P> {
    /**
     * The metadata m must be a Pair: its first element feeds q1 and its second feeds q2.
     */
    override fun result(eff: QueryEffect, m: MetaResult): QueryResultType =
        (m as Pair<*, *>).let { (t1, t2) ->
            and(
                q1.result(eff, t1),
                q2.result(eff, t2)
            )
        }
}
