/*
 * Gives the effect's current session, or an empty string when that is null.
 */
package com.welredor.queryengine.queries

internal object QueriesSessionQueryClosure : (QueryEffect) -> String {
    override fun invoke(eff: QueryEffect): String =
        eff.currentSession ?: ""
}
