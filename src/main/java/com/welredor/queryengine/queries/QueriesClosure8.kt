/*
 * Appends list metadata but caps the total at n items, taking items from the front of b. With n=3,
 * [1,2] and [3,4] give [1,2,3]. If a already holds n or more items, a is returned unchanged.
 */
package com.welredor.queryengine.queries

class QueriesClosure8(
    override val identity: MetaResult,
    val n: Number
) : QueryMonoid<MetaResult> {
    override fun append(a: MetaResult, b: MetaResult): MetaResult =
        (b as List<Any>).let {
            (a as List<Any>).let {
                if (n.toInt() > it.size) {
                    it + b.take(n.toInt() - it.size)
                } else {
                    it // full
                }
            }
        }
}
