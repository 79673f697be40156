/*
 * Wraps a StateNode in an ExtendedAlgebra, so a state is either a Null or a Value holding a node
 * of optional commands plus a payload. The constructors build that node from a node, from commands
 * and a payload, from a payload alone, or from a string map. Each accessor unwraps the node's
 * payload and casts it to one tuple or group kind, and returns null when the state has no node or
 * the payload has another shape. The command methods swap the commands and keep the payload. The
 * top-level extensions build group kinds from maps.
 */
package com.welredor.queryengine.state

import kotlinx.serialization.Serializable

/**
 * Encoding and decoding go through CRDTStateSerializer rather than a generated serializer for the
 * state field.
 */
@Serializable(with = CRDTStateSerializer::class)
data class CRDTState(
    val state: ExtendedAlgebra<StateNode>
) {
    constructor(node: StateNode) : this(
        ExtendedAlgebra.Value(node)
    )

    /**
     * Only code in this module can choose the commands directly; public callers use the
     * payload-only constructors or the companion factories.
     */
    internal constructor(commands: PrimitiveCommands?, payload: StatePayload) : this(
        StateNode(
            commands = commands,
            payload = payload
        )
    )

    /**
     * The node gets no commands, so the state carries only data.
     */
    constructor(payload: StatePayload) : this(StateNode(commands = null, payload = payload))

    /**
     * The map is wrapped in a StringGroup payload, with no commands.
     */
    constructor(stringMap: Map<String, CRDTState>) : this(StatePayload.StringGroup(stringMap))

    /**
     * Only the Null branch counts as null; a Value with an empty payload does not.
     */
    val isNull: Boolean get() = (state is ExtendedAlgebra.Null)

    fun clean(): CRDTState {
        // clean is applied to the wrapped node through state.map, and the result is rewrapped as a
        // new state.
        return CRDTState(state.map { it.clean() })
    }

    /**
     * Both StringGroup and NumberGroup payloads are accepted. Because K is erased, as? checks only
     * that the group is Unbounded, not its key type.
     */
    fun <K> asUnboundedGroup(): CRDTGroup.Unbounded<K>? {
        val node = state.value() ?: return null
        return when (val payload = node.payload) {
            is StatePayload.StringGroup -> payload.value as? CRDTGroup.Unbounded<K>
            is StatePayload.NumberGroup -> payload.value as? CRDTGroup.Unbounded<K>
            else -> null
        }
    }

    /**
     * Only a StateGroupPayload is examined. The result is null when the group inside is any kind
     * other than Windowed.
     */
    fun <K : Comparable<K>> asWindowedGroup(): CRDTGroup.Windowed<K>? {
        val node = state.value() ?: return null
        return when (val payload = node.payload) {
            is StatePayload.StateGroupPayload<*> -> payload.value as? CRDTGroup.Windowed<K>
            else -> null
        }
    }

    fun <K : Comparable<K>> asCountLimitedGroup(): CRDTGroup.CountLimit<K>? {
        val node = state.value() ?: return null
        return when (val payload = node.payload) {
            is StatePayload.StateGroupPayload<*> -> payload.value as? CRDTGroup.CountLimit<K>
            else -> null
        }
    }

    fun <K : Comparable<K>> asUniqueLimitedGroup(): CRDTGroup.UniqueLimit<K>? {
        val node = state.value() ?: return null
        return when (val payload = node.payload) {
            is StatePayload.StateGroupPayload<*> -> payload.value as? CRDTGroup.UniqueLimit<K>
            else -> null
        }
    }

    // The tuple payload, if this state holds one
    fun asTuple(): StatePayload.Tuple? = state.value()?.payload?.asTuple()

    // The first tuple element as a number
    fun asSingletonTuple(): Num? = asTuple()?.value?.firstOrNull()?.value()

    // The first two tuple elements; a missing element counts as zero
    fun asPair(): Pair<Num, Num>? = asTuple()?.value?.let { t ->
        (t.getOrNull(0)?.value() ?: Num.NInt(0)) to (t.getOrNull(1)?.value() ?: Num.NInt(0))
    }

    // The entries of an unbounded string group
    fun asStringGroup(): Map<String, CRDTState>? =
        ((state.value()?.payload as? StatePayload.StringGroup)?.value as? CRDTGroup.Unbounded<String>)?.value

    fun dropPrimitiveCommands(): CRDTState {
        return withPrimitiveCommands(null)
    }

    /**
     * Each node keeps its payload and gets cmds in place of its old commands. Passing null is how
     * dropPrimitiveCommands clears them.
     */
    fun withPrimitiveCommands(cmds: PrimitiveCommands?): CRDTState {
        return CRDTState(state = state.map { StateNode(commands = cmds, payload = it.payload) })
    }

    companion object {
        /**
         * For example, SingletonTupleState(op, 5) holds the tuple [Value(NInt(5))] with commands
         * [op], and asSingletonTuple reads back NInt(5).
         */
        fun SingletonTupleState(operation: PrimitiveOperation, value: Long): CRDTState =
            CRDTState(
                PrimitiveCommands(listOf(operation)),
                StatePayload.Tuple(listOf(ExtendedAlgebra.Value(Num.NInt(value))))
            )

        fun SingletonTupleStateWithDouble(operation: PrimitiveOperation, value: Double): CRDTState =
            CRDTState(
                PrimitiveCommands(listOf(operation)),
                StatePayload.Tuple(listOf(ExtendedAlgebra.Value(Num.NFloat(value))))
            )

        /**
         * One shared instance of the Null branch, for which isNull is true.
         */
        val Null: CRDTState = CRDTState(ExtendedAlgebra.Null)
    }
}

/**
 * In each builder, the map becomes the group's entries. Windowed also takes a key, and the two
 * limit kinds take a count n and a limit key.
 */
fun <K> Map<K, CRDTState>.toUnboundedGroup(): CRDTGroup<K> =
    CRDTGroup.Unbounded<K>(this)

fun <K : Comparable<K>> Map<K, CRDTState>.toWindowedGroup(key: K): CRDTGroup<K> =
    CRDTGroup.Windowed(key, this)

fun <K : Comparable<K>> Map<K, CRDTState>.toCountLimitGroup(n: Int, limit: K): CRDTGroup<K> =
    CRDTGroup.CountLimit(n, limit, this)

fun <K : Comparable<K>> Map<K, CRDTState>.toUniqueLimitGroup(n: Int, limit: K): CRDTGroup<K> =
    CRDTGroup.UniqueLimit(n, limit, this)
