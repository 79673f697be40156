/*
 * Combines map-shaped metadata by merging map a with map b using the merge extension.
 */
package com.welredor.queryengine.queries

class QueriesClosure6(
    override val identity: MetaResult
) : QueryMonoid<MetaResult> {
    override fun append(a: MetaResult, b: MetaResult): MetaResult =
        (a as Map<Any?, Any?>).merge(b as Map<Any?, Any?>)
}
