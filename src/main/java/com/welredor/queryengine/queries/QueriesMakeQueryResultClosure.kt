/*
 * Function object that runs the query's result on the metadata and wraps the boolean form of that
 * result in a QueryResult.
 */
package com.welredor.queryengine.queries

internal class QueriesMakeQueryResultClosure<P>(
    private val query: Query<MetaResult, P>
) : (QueryEffect, MetaResult) -> QueryResult {
    override fun invoke(effect: QueryEffect, meta: MetaResult): QueryResult =
        QueryResult(
            query.result(effect, meta).asBoolean()
        )
}
