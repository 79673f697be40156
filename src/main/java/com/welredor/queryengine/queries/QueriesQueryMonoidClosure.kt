/*
 * Adapts an identity value and an append function into a QueryMonoid.
 */
package com.welredor.queryengine.queries

class QueriesQueryMonoidClosure<S>(
    override val identity: S,
    val append: (S, S) -> S
) : QueryMonoid<S> {
    override fun append(a: S, b: S): S =
        append.invoke(a, b)
}
