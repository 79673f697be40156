/*
 * Adapts two lambdas to ExternalQuery. The lift and interpret methods just forward their arguments
 * to the stored functions, so all the behaviour comes from whatever the caller supplies.
 */
package com.welredor.queryengine.queries

import com.welredor.queryengine.PropertyObject
import com.welredor.queryengine.state.CRDTState

class QueriesExternalQueryClosure<P>(val lift: (PropertyObject<P>, QueryEffect) -> CRDTState?, val interpret: (CRDTState?, QueryEffect) -> QueryResult): ExternalQuery<P> {
    override fun lift(evt: PropertyObject<P>, eff: QueryEffect): CRDTState? =
        lift.invoke(evt, eff)

    override fun interpret(evt: CRDTState?, eff: QueryEffect): QueryResult =
        interpret.invoke(evt, eff)
}
