package com.welredor.queryengine.queries

class QueriesLookalikeModelQueryInlinedQueryMonoidClosure(
    override val identity: MetaResult
) : QueryMonoid {
    override fun append(a: MetaResult, b: MetaResult): MetaResult =
        Unit
}
