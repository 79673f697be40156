/*
 * Combines numeric metadata by taking the larger value, always returned as a Double: 3 and 2.5
 * give 3.0.
 */
package com.welredor.queryengine.queries

import kotlin.math.max

class QueriesClosure14(
    override val identity: MetaResult
) : QueryMonoid<MetaResult> {
    override fun append(a: MetaResult, b: MetaResult): MetaResult =
        max(
            (a as Number).toDouble(),
            (b as Number).toDouble()
        )
}
