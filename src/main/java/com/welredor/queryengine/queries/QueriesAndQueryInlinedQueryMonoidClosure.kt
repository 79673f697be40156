package com.welredor.queryengine.queries

class QueriesAndQueryInlinedQueryMonoidClosure(
    override val identity: MetaResult,
    val q1: Query,
    val q2: Query
) : QueryMonoid {
    override fun append(a: MetaResult, b: MetaResult): MetaResult =
        (b as Pair<Any, Any>).let { (b1, b2) ->
            (a as Pair<Any, Any>).let { (a1, a2) ->
                q1.queryMonoid.append(a1, b1) to q2.queryMonoid.append(a2, b2)
            }
        }
}
