/*
 * Merges two window states bucket by bucket and takes the larger of their starts. When neither
 * state has a start, every key from both is kept.
 */
package com.welredor.queryengine.queries

// Buckets are appended key by key; buckets before the latest window start are dropped
class QueriesTimeWindowInlinedQueryMonoidClosure<P>(
    override val identity: MetaResult,
    val underlyingQuery: Query<Nothing, P>
) : QueryMonoid<MetaResult> {
    @Suppress("UNCHECKED_CAST")
    override fun append(a: MetaResult, b: MetaResult): MetaResult {
        val first = a as Queries.TimeWindowMonoidState<Any?>
        val second = b as Queries.TimeWindowMonoidState<Any?>
        val monoid = underlyingQuery.queryMonoid as QueryMonoid<Any?>
        val start = listOfNotNull(first.n, second.n).maxOrNull()
        val buckets = (first.m.keys + second.m.keys)
            .filter { start == null || it >= start }
            .associateWith { key ->
                val x = first.m[key]
                val y = second.m[key]
                // A key found in one state only keeps that bucket as it is. Example: starts 10 and
                // 20 with buckets {10: x, 20: y} and {20: z, 30: w} give start 20 and {20:
                // append(y, z), 30: w}.
                when {
                    key !in first.m -> y
                    key !in second.m -> x
                    else -> monoid.append(x, y)
                }
            }
        return Queries.TimeWindowMonoidState(start, buckets)
    }
}
