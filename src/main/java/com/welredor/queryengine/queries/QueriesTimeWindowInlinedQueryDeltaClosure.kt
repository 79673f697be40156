/*
 * Lifts an event into a number-keyed windowed group of time buckets and interprets that group into
 * a TimeWindowMonoidState. lift reads the event time at queries.timePath. timeWindowLift then
 * places the underlying lifted state, with its primitive commands stripped, relative to the
 * current time, and its window key and bucket keys become Num.NInt keys. The outer node keeps the
 * commands. interpret keeps only buckets whose key is at least the window start, and the second
 * underlying query interprets each of them with the commands reattached.
 */
package com.welredor.queryengine.queries

import com.welredor.queryengine.PropertyObject
import com.welredor.queryengine.state.CRDTGroup
import com.welredor.queryengine.state.CRDTState
import com.welredor.queryengine.state.Num
import com.welredor.queryengine.state.StateNode
import com.welredor.queryengine.state.StatePayload

// Keeps the underlying query's state in time buckets of k ms, windowed to the last t ms
class QueriesTimeWindowInlinedQueryDeltaClosure<P>(
    private val underlyingQuery: Query<Nothing, P>,
    private val queries: Queries<P>,
    private val t: Number,
    private val k: Double,
    private val t2: Number,
    private val k2: Double,
    private val underlyingQuery2: Query<Nothing, P>
) : QueryDelta<MetaResult, P> {
    override fun lift(obj: PropertyObject<P>, eff: QueryEffect): CRDTState? {
        val lifted = underlyingQuery.delta.lift(obj, eff) ?: return null
        val time = queries.asNumberOrThrow(obj.getProperty(queries.timePath)).toLong()
        val window = queries.timeWindowLift(t, k, eff.currentTime(), time, lifted.dropPrimitiveCommands())
        return CRDTState(
            StateNode(
                lifted.state.value()?.commands,
                StatePayload.NumberGroup(
                    CRDTGroup.Windowed<Num>(
                        window.n?.let { Num.NInt(it) },
                        window.m.mapKeys { Num.NInt(it.key) }
                    )
                )
            )
        )
    }

    override fun interpret(state: CRDTState?, eff: QueryEffect): MetaResult {
        // The start is the bucket of now minus t2, so a bucket counts only when its key is at or
        // past that start.
        val start = queries.timeWindowBucket(k2, eff.currentTime() - t2.toLong())
        val commands = state?.state?.value()?.commands
        @Suppress("UNCHECKED_CAST")
        val query = underlyingQuery2 as Query<Any?, P>
        val buckets = state?.asWindowedGroup<Num>()?.group.orEmpty()
            .filterKeys { it.number.toLong() >= start }
            .map { (key, bucket) -> key.number.toLong() to query.delta.interpret(bucket.withPrimitiveCommands(commands), eff) }
            .toMap()
        return Queries.TimeWindowMonoidState(start, buckets)
    }
}
