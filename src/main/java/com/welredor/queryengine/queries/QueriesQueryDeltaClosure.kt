/*
 * Adapts two functions into a QueryDelta: lift and interpret pass their arguments unchanged to the
 * function properties of the same names and return what those give.
 */
package com.welredor.queryengine.queries

import com.welredor.queryengine.PropertyObject
import com.welredor.queryengine.state.CRDTState

class QueriesQueryDeltaClosure<S, P>(
    val lift: (PropertyObject<P>, QueryEffect) -> CRDTState?,
    val interpret: (CRDTState?, QueryEffect) -> S
) : QueryDelta<S, P> {
    override fun lift(obj: PropertyObject<P>, eff: QueryEffect): CRDTState? =
        lift.invoke(obj, eff)

    override fun interpret(state: CRDTState?, eff: QueryEffect): S =
        interpret.invoke(state, eff)
}
