/*
 * Adds two numeric metadata values as Doubles, so 1 and 2 give 3.0.
 */
package com.welredor.queryengine.queries

class QueriesClosure17(
    override val identity: MetaResult
) : QueryMonoid<MetaResult> {
    override fun append(a: MetaResult, b: MetaResult): MetaResult =
        (a as Number).toDouble() + (b as Number).toDouble()
}
