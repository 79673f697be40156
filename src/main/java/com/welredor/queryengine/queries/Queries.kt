/*
 * Builds composable event queries, each pairing a monoid (an identity plus an append) with a delta
 * that lifts one property object into a CRDTState and interprets a merged state back into a typed
 * result. Leaf queries select events by the "name" property plus a caller filter, and store a
 * count, a max, a signed sum or per-session counts. Combinators wrap other queries' deltas and
 * identities to form pairs, lists, session, view and time-window views. Segment and lookalike
 * queries read segment data from the QueryEffect. Generic states are cast to MetaResult before
 * being handed to the closure classes.
 */
package com.welredor.queryengine.queries

import com.welredor.queryengine.PropertyObject
import com.welredor.queryengine.PropertyType
import com.welredor.queryengine.state.CRDTGroup
import com.welredor.queryengine.state.CRDTState
import com.welredor.queryengine.state.ExtendedAlgebra
import com.welredor.queryengine.state.Num
import com.welredor.queryengine.state.PrimitiveCommands
import com.welredor.queryengine.state.PrimitiveOperation
import com.welredor.queryengine.state.StateNode
import com.welredor.queryengine.state.StatePayload
import kotlin.math.E
import kotlin.math.ceil
import kotlin.math.floor
import kotlin.math.pow

/**
 * Every query built here converts raw values through prop, and most queries default their result
 * predicate to predicates.id().
 */
class Queries<P> constructor(private val prop: PropertyType<P>, private val predicates: Predicates<P>) {
  /**
   * Path holding the event identifier; each leaf query compares it against eventIdentifier before
   * running its filter.
   */
  private val namePath: List<String> = listOf("name")
  internal val timePath: List<String> = listOf("time")

  /**
   * A null p short-circuits to null without calling prop.
   */
  private fun asNumber(p: P?): Double? =
    p?.let { prop.asNumber(it) }

  /**
   * Unlike asNumber, a null p throws instead of returning null.
   */
  internal fun asNumberOrThrow(p: P?): Double =
    p?.let { prop.asNumber(it) } ?: throw IllegalArgumentException("value mustn't be null")

  internal fun asString(p: P?): String? =
    p?.let { prop.asString(it) }

  private fun <S> queryMonoid(append: (S, S) -> S, identity: S): QueryMonoid<S> =
    QueriesQueryMonoidClosure(identity, append)

  private fun <MonoidState> queryDelta(
    lift: (obj: PropertyObject<P>, eff: QueryEffect) -> CRDTState?,
    interpret: (state: CRDTState?, eff: QueryEffect) -> MonoidState
  ): QueryDelta<MonoidState, P> =
    QueriesQueryDeltaClosure(lift, interpret)

  /**
   * The casts erase MonoidState to MetaResult so the closure class can hold the monoid and
   * function without a type parameter.
   */
  private fun <MonoidState>query(
    monoid: QueryMonoid<MonoidState>,
    function: (QueryEffect, MonoidState) -> QueryResultType,
    delta: QueryDelta<MonoidState, P>
  ): Query<MonoidState, P> =
    QueriesQueryClosure(monoid as QueryMonoid<MetaResult>, delta, function as (QueryEffect, MetaResult) -> QueryResultType)

  private fun externalQuery(
    lift: (PropertyObject<P>, QueryEffect) -> CRDTState?,
    interpret: (CRDTState?, QueryEffect) -> QueryResult
  ): ExternalQuery<P> =
    QueriesExternalQueryClosure(lift, interpret)

  /**
   * The same query is passed twice to the closure, once as a source and once as the object to
   * evaluate, alongside a result function built from it.
   */
  fun <MonoidState> makeQuery(query: Query<MonoidState, P>): ExternalQuery<P> {
    val result: (QueryEffect, MetaResult) -> QueryResult = QueriesMakeQueryResultClosure(query as Query<MetaResult, P>)
    return QueriesMakeQueryInlinedExternalQueryClosure(query, result, query)
  }

  /**
   * A matching event lifts to a one-element tuple holding 1, tagged with Add(1); interpret reads
   * that number back as a Long.
   */
  fun countWhere(
    eventIdentifier: String,
    filter: (PropertyObject<P>) -> Boolean,
    predicate: (Long) -> Any? = predicates.id()
  ): Query<Long, P> =
    QueriesClosure(
      QueriesClosure3(0L),
      object : QueryDelta<Long, P> {
        override fun lift(obj: PropertyObject<P>, eff: QueryEffect): CRDTState? =
          if (asString(obj.getProperty(namePath)) == eventIdentifier && filter(obj)) {
            CRDTState.SingletonTupleState(PrimitiveOperation.Add(1), 1L)
          } else {
            null
          }

        // An absent state or a missing number gives 0, the same value as the monoid identity.
        override fun interpret(state: CRDTState?, eff: QueryEffect): Long =
          state?.asSingletonTuple()?.number?.toLong() ?: 0L

      },
      predicate
    )

  /**
   * The identity is negative infinity, so a query that has seen no matching events reports
   * -Infinity rather than 0.
   */
  fun maxWhere(
    eventIdentifier: String,
    filter: (PropertyObject<P>) -> Boolean,
    property: List<String>,
    predicate: (Number) -> Any? = predicates.id()
  ): Query<Number, P> =
    QueriesClosure12(
      QueriesClosure14(Double.NEGATIVE_INFINITY),
      object : QueryDelta<Number, P> {

        override fun lift(obj: PropertyObject<P>, eff: QueryEffect): CRDTState? {
          if (asString(obj.getProperty(namePath)) != eventIdentifier) {
            return null
          }

          if (!filter(obj)) {
            return null
          }

          // Events without the property, or whose value has no numeric form, lift to null and
          // leave the max unchanged.
          obj.getProperty(property)?.let { prop ->
            asNumber(prop)?.let { value ->
              return CRDTState.SingletonTupleStateWithDouble(PrimitiveOperation.Max(1), value)
            }
          }

          return null
        }

        // An empty state falls back to the same negative infinity as the identity.
        override fun interpret(state: CRDTState?, eff: QueryEffect): Number =
          state?.asSingletonTuple()?.number?.toDouble() ?: Double.NEGATIVE_INFINITY
      },
      predicate
    )

  /**
   * The activation is recorded when the user is in the segment or when the targeting is negative,
   * but only membership is returned. For example, negativelyTargeted=true with no membership sets
   * the activation and returns false.
   */
  internal fun activateThirdParty(eff: QueryEffect, dpid: String, sid: String, negativelyTargeted: Boolean, activationId: String): Boolean {
    val inThirdParty = isInThirdParty(eff, dpid, sid)
    if (negativelyTargeted || inThirdParty) {
      eff.setSegmentActivation(dpid, sid, activationId)
    }
    return inThirdParty
  }

  /**
   * A provider missing from segments, or a segment missing from its map, counts as not a member.
   */
  internal fun isInThirdParty(eff: QueryEffect, dpid: String, sid: String): Boolean =
    (eff.segments[dpid] as Map<String, Boolean>?)?.get(sid) ?: false

  /**
   * The monoid is Unit-valued. this is passed so the closure can reach activateThirdParty.
   */
  fun thirdPartyQuery(dataProvider: String, segment: String, negativelyTargeted: Boolean, activationId: String): Query<Unit, P> =
    QueriesThirdPartyQueryInlinedQueryClosure(
      QueriesThirdPartyQueryInlinedQueryMonoidClosure(Unit),
      QueriesThirdPartyQueryInlinedQueryDeltaClosure(),
      this,
      dataProvider,
      segment,
      negativelyTargeted,
      activationId
    )

  /**
   * Builds exactly the same query as thirdPartyQuery.
   */
  fun secondPartyQuery(dataProvider: String, segment: String, negativelyTargeted: Boolean, activationId: String): Query<Unit, P> =
    thirdPartyQuery(dataProvider, segment, negativelyTargeted, activationId)

  fun firstPartyQuery(segment: String): Query<Unit, P> =
    QueriesFirstPartyQueryInlinedQueryClosure(
      QueriesFirstPartyQueryInlinedQueryMonoidClosure(Unit),
      QueriesFirstPartyQueryInlinedQueryDeltaClosure(),
      this,
      segment
    )

  /**
   * For each party, the weights of its listed segments are summed, and a segment with no weight
   * adds 0. The party totals are added to the "1p" "const" bias and passed through a logistic.
   * Example: a weight of 0.5 on segment a, a bias of -0.5 and segments {"1p": [a]} give z = 0, so
   * the score is 0.5. An unknown modelId also gives 0.5.
   */
  private fun lookalikeModelScore(segments: Map<String, List<String>>, lookalikes: Map<String, Map<String, Map<String, Double>>>, modelId: String): Double {
    val lookalikeWeights = lookalikes[modelId] ?: emptyMap<String, Map<String, Double>>()
    val parties = segments.map { (party, lookalikedSegments) ->
      lookalikedSegments.fold((0.0)) { pts, lookalikedSegment ->
        pts + (lookalikeWeights[party]?.get(lookalikedSegment) ?: 0.0)
      }
    }

    val z = parties.fold(lookalikeWeights["1p"]?.get("const") ?: 0.0) { acc, pts -> acc + pts }

    // Logistic function mapping any z into (0, 1); a large positive z approaches 1.
    fun sig(v: Double): Double = 1 / (E.pow(-v) + 1)

    return sig(z)
  }

  /**
   * obs receives the model score and decides the outcome.
   */
  fun lookalikeModelQuery(modelId: String, obs: (Double) -> (Boolean)): Query<Unit, P> =
    QueriesLookalikeModelQueryInlinedQueryClosure(
      QueriesLookalikeModelQueryInlinedQueryMonoidClosure(Unit),
      QueriesLookalikeModelQueryInlinedQueryDeltaClosure(),
      obs,
      this,
      modelId
    )

  /**
   * The wrapped query's monoid and delta are reused unchanged, so only the final result passes
   * through f.
   */
  fun <S> mapQuery(f: (Boolean) -> Any?, query: Query<S, P>): Query<S, P> =
    QueriesMapQueryInlinedQueryClosure(
      query.queryMonoid as QueryMonoid<MetaResult>,
      query.delta,
      f,
      query as Query<MetaResult, P>
    )

  /**
   * Each side's lifted state goes under key "a" or "b". A side that lifted null is left out of the
   * map, and when both are null no state is produced at all.
   */
  private fun makeAndOrQuery(a: CRDTState?, b: CRDTState?): CRDTState? =
    when {
      a == null && b == null -> null
      else -> CRDTState(
        buildMap<String, CRDTState> {
          a?.let { put("a", it) }
          b?.let { put("b", it)}
        }
      )
    }

  /**
   * The identity is the pair of both sub-query identities, and lifting stores both sides in one
   * keyed group.
   */
  fun <M1, M2> andQuery(q1: Query<M1, P>, q2: Query<M2, P>): Query<Pair<M1, M2>, P> =
    QueriesAndQueryInlinedQueryClosure(
      QueriesAndQueryInlinedQueryMonoidClosure(Pair(q1.queryMonoid.identity, q2.queryMonoid.identity), q1 as Query<MetaResult, P>, q2 as Query<MetaResult, P>),
      object : QueryDelta<Pair<M1, M2>, P> {
        override fun lift(obj: PropertyObject<P>, eff: QueryEffect): CRDTState? =
          makeAndOrQuery(q1.delta.lift(obj, eff), q2.delta.lift(obj, eff))

        // A missing "a" or "b" entry hands null to that sub-query's interpret, which returns its
        // own empty value, for example 0 for countWhere.
        override fun interpret(state: CRDTState?, eff: QueryEffect): Pair<M1, M2> =
          (when (val m = state?.asStringGroup()) {
            null -> q1.queryMonoid.identity to q2.queryMonoid.identity
            else -> q1.delta.interpret(m["a"], eff) to q2.delta.interpret(m["b"], eff)
          } as Pair<M1, M2>)
      },
      q1 as Query<MetaResult, P>,
      q2 as Query<MetaResult, P>
    )

  /**
   * Shares its delta shape with andQuery; only the closure classes differ.
   */
  fun <M1, M2> orQuery(q1: Query<M1, P>, q2: Query<M2, P>): Query<Pair<M1, M2>, P> =
    QueriesOrQueryInlinedQueryClosure(
      QueriesOrQueryInlinedQueryMonoidClosure(Pair(q1.queryMonoid.identity, q2.queryMonoid.identity), q1 as Query<MetaResult, P>, q2 as Query<MetaResult, P>),
      object : QueryDelta<Pair<M1, M2>, P> {
        override fun lift(obj: PropertyObject<P>, eff: QueryEffect): CRDTState? =
          makeAndOrQuery(q1.delta.lift(obj, eff), q2.delta.lift(obj, eff))

        override fun interpret(state: CRDTState?, eff: QueryEffect): Pair<M1, M2> =
          (when (val m = state?.asStringGroup()) {
            null -> Pair(q1.queryMonoid.identity, q2.queryMonoid.identity)
            else -> Pair(q1.delta.interpret(m["a"], eff), q2.delta.interpret(m["b"], eff))
          } as Pair<M1, M2>)
      },
      q1 as Query<MetaResult, P>,
      q2 as Query<MetaResult, P>
    )

  /**
   * Lifts and interprets like andQuery; the predicate is handed to the closure together with both
   * sub-queries.
   */
  fun <M1, M2> sumQuery(q1: Query<M1, P>, q2: Query<M2, P>, predicate: (Number) -> Any?): Query<Pair<M1, M2>, P> =
    QueriesSumQueryInlinedQueryClosure(
      QueriesSumQueryInlinedQueryMonoidClosure(Pair(q1.queryMonoid.identity, q2.queryMonoid.identity), q1 as Query<MetaResult, P>, q2 as Query<MetaResult, P>),
      object : QueryDelta<Pair<M1, M2>, P> {
        override fun lift(obj: PropertyObject<P>, eff: QueryEffect): CRDTState? =
          makeAndOrQuery(q1.delta.lift(obj, eff), q2.delta.lift(obj, eff))

        override fun interpret(state: CRDTState?, eff: QueryEffect): Pair<M1, M2> =
          (when (val m = state?.asStringGroup()) {
            null -> Pair(q1.queryMonoid.identity, q2.queryMonoid.identity)
            else -> Pair(q1.delta.interpret(m["a"], eff), q2.delta.interpret(m["b"], eff))
          } as Pair<M1, M2>)
      },
      predicate,
      q1,
      q2
    )

  /**
   * Keeps its own monoid but borrows the delta that lastN builds with sgn -1.
   */
  fun <M> firstN(
    underlyingQuery: Query<M, P>,
    eventIdentifier: String,
    n: Number
  ): Query<List<M>, P> =
    QueriesClosure7(
      QueriesClosure8(emptyList<Any?>(), n),
      lastN(underlyingQuery, eventIdentifier, n, -1).delta,
      underlyingQuery as Query<MetaResult, P>
    )

  /**
   * sgn, n and this are passed to the delta closure, and firstN relies on this by calling with sgn
   * -1.
   */
  fun <M> lastN(
    underlyingQuery: Query<M, P>,
    eventIdentifier: String,
    n: Number,
    sgn: Number = 1
  ): Query<List<M>, P> =
    QueriesClosure9(
      QueriesClosure11(emptyList<Any?>(), n),
      QueriesClosure10(underlyingQuery as Query<MetaResult, P>, this, sgn, n, underlyingQuery as Query<MetaResult, P>),
      underlyingQuery as Query<MetaResult, P>
    )

  /**
   * Returns a function so that sessionQuery and viewQuery can fix the getter, the id property and
   * the window once. The same getter and query are passed to the closures more than once.
   */
  private fun <M> sessionViewQuery(
    getter: (QueryEffect) -> String,
    prop: List<String>,
    windowSize: Int = 1800000): (query: Query<M, P>) -> Query<SessionViewQueryState<M>, P> {
    return { underlyingQuery ->
      QueriesSessionViewQueryInvokeInlinedQueryClosure1x1(QueriesSessionViewQueryInvokeInlinedQueryMonoidClosure1x1(SessionViewQueryState(null, underlyingQuery.queryMonoid.identity), underlyingQuery),
        QueriesSessionViewQueryInvokeInlinedQueryDeltaClosure1x1(this, prop, getter, underlyingQuery, windowSize, underlyingQuery, getter),
        underlyingQuery,
        getter)
    }
  }

  /**
   * Groups by the "session_id" property with a window of 1800000.
   */
  fun <M> sessionQuery(underlyingQuery: Query<M, P>): Query<SessionViewQueryState<M>, P> =
    sessionViewQuery<M>(
      QueriesSessionQueryClosure,
      listOf("session_id"),
      1800000
    )(underlyingQuery)

  /**
   * Groups by the "view_id" property with a window of 300000.
   */
  fun <M> viewQuery(underlyingQuery: Query<M, P>): Query<SessionViewQueryState<M>, P> =
    sessionViewQuery<M>(
      QueriesViewQueryClosure,
      listOf("view_id"),
      300000
    )(underlyingQuery)

  /**
   * n is the lowest bucket still inside the window, and m maps bucket numbers to sub-query states.
   */
  data class TimeWindowMonoidState<M>(
    val n: Long?,
    val m: Map<Long, M>)

  /**
   * floor, not truncation, so with k=10 the value 25 goes to bucket 2 and -5 goes to bucket -1.
   */
  internal fun timeWindowBucket(k: Double, value: Long): Long =
    floor(value.toDouble() / k).toLong()

  /**
   * Example: l=1000, k=10, n=5000 and t=4990 give the lower bucket 400 and the map {499: a}.
   */
  internal fun <A> timeWindowLift(l: Number, k: Double, n: Long, t: Long, a: A): TimeWindowMonoidState<A> =
    TimeWindowMonoidState(
      timeWindowBucket(k, n - l.toLong()),
      mapOf(timeWindowBucket(k, t) to a))

  fun <M> timeWindow(
    underlyingQuery: Query<M, P>,
    t_: Number,
    k_: Number = 100L): Query<TimeWindowMonoidState<M>, P> {
    // Bucket width in the units of t_: with t_=1000 and the default k_=100, k=10, while t_=1050
    // rounds up to 11.
    val k = ceil(t_.toDouble() / k_.toDouble())

    // The identity's lower bound is Long.MIN_VALUE with no buckets.
    return QueriesTimeWindowInlinedQueryClosure(QueriesTimeWindowInlinedQueryMonoidClosure(TimeWindowMonoidState(Long.MIN_VALUE, emptyMap<Long, M>()), underlyingQuery),
      QueriesTimeWindowInlinedQueryDeltaClosure(underlyingQuery, this, t_, k, t_, k, underlyingQuery),
      underlyingQuery)
  }

  /**
   * Positive and negative amounts are kept in separate tuple slots, both stored as magnitudes, and
   * interpret subtracts them. Example: events 5 and -3 fill slot one with 5 and slot two with 3,
   * and the result is 2.
   */
  fun sumWhere(
    eventIdentifier: String,
    filter: (PropertyObject<P>) -> Boolean,
    property: List<String>,
    predicate: (Number) -> Any? = predicates.id()
  ): Query<Number, P> =
    QueriesClosure15(
      QueriesClosure17(0.0),
      object : QueryDelta<Number, P> {

        override fun lift(obj: PropertyObject<P>, eff: QueryEffect): CRDTState? {
          if (asString(obj.getProperty(namePath)) != eventIdentifier) {
            return null
          }

          if (!filter(obj)) {
            return null
          }

          obj.getProperty(property)?.let { prop ->
            asNumber(prop)?.let { value ->
              return if (value < 0) // negative values go into the second tuple slot
                // The first slot is Null so that the negated value lands in the second slot.
                CRDTState(PrimitiveCommands(listOf(PrimitiveOperation.Add(2))), StatePayload.Tuple(listOf(ExtendedAlgebra.Null, ExtendedAlgebra.Value(Num.NFloat(-value)))))
              else
                CRDTState(PrimitiveCommands(listOf(PrimitiveOperation.Add(2))), StatePayload.Tuple(listOf(ExtendedAlgebra.Value(Num.NFloat(value)))))
            }
          }

          return null
        }

        // An absent state yields 0.0, the same as the identity.
        override fun interpret(state: CRDTState?, eff: QueryEffect): Number =
          state?.asPair()?.let { (p, m) -> p.number.toDouble() - m.number.toDouble() } ?: 0.0
      },
      predicate
    )

  /**
   * Stores a per-session count inside a CountLimit group sized by maxN.toInt().
   */
  fun distinctSessionCountQuery(
    eventIdentifier: String,
    filter: (PropertyObject<P>) -> Boolean,
    predicate: (Number) -> Any?,
    maxN: Number
  ): Query<Map<String, Number>, P> =
    QueriesClosure4(
      QueriesClosure6(emptyMap<Any?, Any?>()),
      object : QueryDelta<Map<String, Number>, P> {
        override fun lift(obj: PropertyObject<P>, eff: QueryEffect): CRDTState? {
          val session = sessionId(obj)
          return when {
            // Events without a session_id are dropped even when their name and filter match.
            session != null && asString(obj.getProperty(namePath)) == eventIdentifier && filter(obj) -> CRDTState(
              StateNode(
                PrimitiveCommands(listOf(PrimitiveOperation.Add())),
                StatePayload.StringGroup(
                  CRDTGroup.CountLimit(
                    maxN.toInt(),
                    null,
                    mapOf(
                      session to CRDTState(StatePayload.Tuple.values(listOf(Num.NInt(1L))))
                    )
                  )
                )
              )
            )
            else -> null
          }
        }

        // Each session maps to the first tuple value of its state, or 0 when that value is
        // missing. An absent state gives an empty map.
        override fun interpret(state: CRDTState?, eff: QueryEffect): Map<String, Number> =
          state
            ?.asCountLimitedGroup<String>()
            ?.group
            ?.mapValues {
              ((it.value.state.value() as StateNode?)?.payload?.asTuple()?.value?.get(0))
                ?.value()
                ?.number ?: 0
            } ?: emptyMap()
      },
      predicate
    )

  /**
   * The score is computed from the effect's segmentsArray and lookalikeModels for model s.
   */
  internal fun lookalikeModelQueryScore(s: String, effect: QueryEffect): Double =
    lookalikeModelScore(effect.segmentsArray, effect.lookalikeModels, s)

  private fun sessionId(obj: PropertyObject<P>): String? =
    asString(obj.getProperty(listOf("session_id")))

  /**
   * uuid is the current session or view id, null in the identity, and m is the wrapped query's
   * state.
   */
  data class SessionViewQueryState<M>(
    val uuid: String?,
    val m: M)
}
