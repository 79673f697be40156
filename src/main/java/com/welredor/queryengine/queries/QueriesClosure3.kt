/*
 * Adds two numeric metadata values as Longs after truncating each one, so 1.9 and 2 give 3.
 */
package com.welredor.queryengine.queries

class QueriesClosure3(
    override val identity: MetaResult
) : QueryMonoid<MetaResult> {
    override fun append(a: MetaResult, b: MetaResult): MetaResult =
        (a as Number).toLong() + (b as Number).toLong()
}
