package com.welredor.queryengine.queries

internal class QueriesMakeQueryResultClosure(
    private val query: Query
) : (QueryEffect, MetaResult) -> QueryResult {
    override fun invoke(effect: QueryEffect, meta: MetaResult): QueryResult =
        QueryResult(
            query.result(effect, meta).asBoolean()
        )
}
