/*
 * Applies the predicate to the number of entries in map-shaped metadata, so an empty map passes 0.
 */
package com.welredor.queryengine.queries

class QueriesClosure4<P>(
    override val queryMonoid: QueryMonoid<MetaResult>,
    override val delta: QueryDelta<MetaResult, P>,
    val predicate: (Int) -> Any?
) : Query<MetaResult, P> {
    override fun result(eff: QueryEffect, m: MetaResult): QueryResultType =
        predicate((m as Map<Any?, Any?>).size).asQueryResultType()
}
