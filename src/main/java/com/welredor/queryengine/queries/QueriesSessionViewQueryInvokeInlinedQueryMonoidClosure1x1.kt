package com.welredor.queryengine.queries

// States of the same session (or view) are appended; a later session replaces an earlier one
class QueriesSessionViewQueryInvokeInlinedQueryMonoidClosure1x1<P>(
    override val identity: MetaResult,
    val underlyingQuery: Query<Nothing, P>
) : QueryMonoid<MetaResult> {
    @Suppress("UNCHECKED_CAST")
    override fun append(a: MetaResult, b: MetaResult): MetaResult {
        val first = a as Queries.SessionViewQueryState<Any?>
        val second = b as Queries.SessionViewQueryState<Any?>
        return when {
            second.uuid == null -> first
            first.uuid == null || first.uuid == second.uuid ->
                Queries.SessionViewQueryState(second.uuid, (underlyingQuery.queryMonoid as QueryMonoid<Any?>).append(first.m, second.m))
            else -> second
        }
    }
}
