/*
 * Appending any two states gives Unit, whatever the identity is.
 */
package com.welredor.queryengine.queries

class QueriesThirdPartyQueryInlinedQueryMonoidClosure(
    override val identity: MetaResult
) : QueryMonoid<MetaResult> {
    override fun append(a: MetaResult, b: MetaResult): MetaResult =
        Unit
}
