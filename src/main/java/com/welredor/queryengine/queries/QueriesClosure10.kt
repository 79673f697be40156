/*
 * Delta that files each event's lifted state in a count-limited group of size n, keyed by event
 * time, and reads the group back as a list. lift strips the primitive commands from the entry and
 * keeps them on the outer node. interpret puts those commands back on each entry before
 * underlyingQuery2's delta reads it, going through the keys in descending order.
 */
package com.welredor.queryengine.queries

import com.welredor.queryengine.PropertyObject
import com.welredor.queryengine.state.CRDTGroup
import com.welredor.queryengine.state.CRDTState
import com.welredor.queryengine.state.Num
import com.welredor.queryengine.state.StateNode
import com.welredor.queryengine.state.StatePayload

class QueriesClosure10<P>(
    private val underlyingQuery: Query<MetaResult, P>,
    private val queries: Queries<P>,
    private val sgn: Number,
    private val n: Number,
    private val underlyingQuery2: Query<MetaResult, P>
) : QueryDelta<MetaResult, P> {
    override fun lift(evt: PropertyObject<P>, eff: QueryEffect): CRDTState? {
        val lifted = underlyingQuery.delta.lift(evt, eff)
        // The lifted state is grouped under the event time multiplied by sgn
        val time = queries.asNumberOrThrow(evt.getProperty(queries.timePath)).toLong() * sgn.toInt()
        // If the underlying delta yields null, this lift yields null too, and the event adds no
        // entry.
        return if (lifted != null) {
            CRDTState(
                StateNode(
                    lifted.state.value()?.commands,
                    StatePayload.NumberGroup(
                        CRDTGroup.CountLimit(
                            n.toInt(),
                            null,
                            mapOf(
                                Num.NInt(time) to lifted.dropPrimitiveCommands()
                            )
                        )
                    )
                )
            )
        } else null
    }

    override fun interpret(s: CRDTState?, eff: QueryEffect): MetaResult {
        // A null state, or a null from the cast helper, gives an empty list.
        val asStateMap = s?.asCountLimitedGroup<Num>()
        if (asStateMap != null) {
            return asStateMap.group
                .keys
                .sortedDescending()
                .map { (underlyingQuery2.delta.interpret(
                    asStateMap.group[it]?.withPrimitiveCommands(s.state.value()?.commands),
                    eff
                )) }
        }
        return emptyList<MetaResult>()
    }
}
