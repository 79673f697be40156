package com.welredor.queryengine.queries

class QueriesFirstPartyQueryInlinedQueryMonoidClosure(
    override val identity: MetaResult
) : QueryMonoid {
    override fun append(a: MetaResult, b: MetaResult): MetaResult =
        Unit
}
