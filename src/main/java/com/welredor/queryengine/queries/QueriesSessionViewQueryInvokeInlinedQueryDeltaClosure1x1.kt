/*
 * Stores the underlying query's lifted state under a string id and reads back the entry for the
 * current id. lift takes the id from the event property at prop and falls back to getter when
 * asString gives null. The primitive commands stay on the outer node and are stripped from the
 * stored entry. interpret reattaches those commands to the current id's entry before the second
 * underlying query interprets it, and tags the result with that id.
 */
package com.welredor.queryengine.queries

import com.welredor.queryengine.PropertyObject
import com.welredor.queryengine.state.CRDTState
import com.welredor.queryengine.state.StateNode
import com.welredor.queryengine.state.StatePayload

// Keeps the underlying query's state per session (or view) id, read back for the current one
class QueriesSessionViewQueryInvokeInlinedQueryDeltaClosure1x1<P>(
    private val queries: Queries<P>,
    private val prop: List<String>,
    private val getter: (QueryEffect) -> String,
    private val underlyingQuery: Query<Nothing, P>,
    private val windowSize: Int,
    private val underlyingQuery2: Query<Nothing, P>,
    private val getter2: (QueryEffect) -> String
) : QueryDelta<MetaResult, P> {
    override fun lift(obj: PropertyObject<P>, eff: QueryEffect): CRDTState? {
        // Events the underlying query does not lift are not lifted here either, so they leave this
        // state untouched.
        val lifted = underlyingQuery.delta.lift(obj, eff) ?: return null
        val uuid = queries.asString(obj.getProperty(prop)) ?: getter(eff)
        return CRDTState(
            StateNode(
                lifted.state.value()?.commands,
                StatePayload.StringGroup(mapOf(uuid to lifted.dropPrimitiveCommands()))
            )
        )
    }

    override fun interpret(state: CRDTState?, eff: QueryEffect): MetaResult {
        val current = getter2(eff)
        val session = state?.asStringGroup()?.get(current)
        @Suppress("UNCHECKED_CAST")
        val query = underlyingQuery2 as Query<Any?, P>
        // A null state, or one with no entry for the current id, gives the underlying identity,
        // still tagged with the current id.
        val m = if (session != null) {
            query.delta.interpret(session.withPrimitiveCommands(state.state.value()?.commands), eff)
        } else {
            query.queryMonoid.identity
        }
        return Queries.SessionViewQueryState(current, m)
    }
}
