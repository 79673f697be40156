/*
 * Concatenates list metadata and keeps only the last n items: with n=2, [1,2] plus [3] gives
 * [2,3].
 */
package com.welredor.queryengine.queries

class QueriesClosure11(
    override val identity: MetaResult,
    val n: Number
) : QueryMonoid<MetaResult> {
    override fun append(a: MetaResult, b: MetaResult): MetaResult =
        (a as List<Any>).plus(b as List<Any>).takeLast(n.toInt())
}
