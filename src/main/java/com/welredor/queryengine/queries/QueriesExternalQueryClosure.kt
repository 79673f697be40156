package com.welredor.queryengine.queries

import com.welredor.queryengine.PropertyObject
import com.welredor.queryengine.state.CRDTState

class QueriesExternalQueryClosure(val lift: (PropertyObject, QueryEffect) -> CRDTState?, val interpret: (CRDTState?, QueryEffect) -> QueryResult): ExternalQuery {
    override fun lift(evt: PropertyObject, eff: QueryEffect): CRDTState? =
        lift.invoke(evt, eff)

    override fun interpret(evt: CRDTState?, eff: QueryEffect): QueryResult =
        interpret.invoke(evt, eff)
}
