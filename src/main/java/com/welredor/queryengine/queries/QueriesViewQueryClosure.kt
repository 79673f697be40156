/*
 * Gives the effect's current view, or an empty string when that is null.
 */
package com.welredor.queryengine.queries

internal object QueriesViewQueryClosure : (QueryEffect) -> String {
    override fun invoke(eff: QueryEffect): String =
        eff.currentView ?: ""
}
