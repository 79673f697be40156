/*
 * Monoid whose append ignores both arguments and always returns Unit, so merging keeps no data.
 */
package com.welredor.queryengine.queries

class QueriesLookalikeModelQueryInlinedQueryMonoidClosure(
    override val identity: MetaResult
) : QueryMonoid<MetaResult> {
    override fun append(a: MetaResult, b: MetaResult): MetaResult =
        Unit
}
