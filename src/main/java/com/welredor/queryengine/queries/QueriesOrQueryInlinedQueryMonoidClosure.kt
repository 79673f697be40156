/*
 * Combines pair metadata element by element: the first halves through q1's monoid and the second
 * halves through q2's.
 */
package com.welredor.queryengine.queries

class QueriesOrQueryInlinedQueryMonoidClosure<P>(
    override val identity: MetaResult,
    val q1: Query<MetaResult, P>,
    val q2: Query<MetaResult, P>
) : QueryMonoid<MetaResult> {
    /**
     * Both a and b must be Pairs. In each append, a's element comes first, so the order of the two
     * halves is kept.
     */
    override fun append(a: MetaResult, b: MetaResult): MetaResult =
        (b as Pair<Any, Any>).let { (b1, b2) ->
            (a as Pair<Any, Any>).let { (a1, a2) ->
                q1.queryMonoid.append(a1, b1) to q2.queryMonoid.append(a2, b2)
            }
        }
}
