/*
 * Turns raw predicate outcomes into QueryResultType, rejecting anything but a result, Boolean or
 * Number with IllegalArgumentException, and combines two results by their Boolean values.
 */
package com.welredor.queryengine.queries

// Wraps a predicate's Boolean or Number outcome
fun Any?.asQueryResultType(): QueryResultType = when (this) {
    is QueryResultType -> this
    is Boolean -> QueryResultType(this)
    is Number -> QueryResultType(this)
    else -> throw IllegalArgumentException("Not a query result: $this")
}

fun and(a: QueryResultType, b: QueryResultType): QueryResultType = QueryResultType(a.asBoolean() && b.asBoolean())

fun or(a: QueryResultType, b: QueryResultType): QueryResultType = QueryResultType(a.asBoolean() || b.asBoolean())
