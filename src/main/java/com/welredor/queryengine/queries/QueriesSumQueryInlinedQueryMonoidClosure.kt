/*
 * Appends pair states element by element, the first elements with q1's monoid and the second with
 * q2's: (a1, a2) and (b1, b2) give (append(a1, b1), append(a2, b2)).
 */
package com.welredor.queryengine.queries

class QueriesSumQueryInlinedQueryMonoidClosure<P>(
    override val identity: MetaResult,
    val q1: Query<Nothing, P>,
    val q2: Query<Nothing, P>
) : QueryMonoid<MetaResult> {
    @Suppress("UNCHECKED_CAST")
    override fun append(a: MetaResult, b: MetaResult): MetaResult =
        (b as Pair<Any?, Any?>).let { (b1, b2) ->
            (a as Pair<Any?, Any?>).let { (a1, a2) ->
                (q1.queryMonoid as QueryMonoid<Any?>).append(a1, b1) to (q2.queryMonoid as QueryMonoid<Any?>).append(a2, b2)
            }
        }
}
