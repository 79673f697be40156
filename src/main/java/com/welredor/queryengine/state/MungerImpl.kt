/*
 * Merges two CRDT states under Append, Delta or Join by walking their node trees together. Node
 * pairs are combined by payload kind. Tuples go element by element under primitive commands, and
 * groups go key by key, recursing into each child. Delta visits only the first state's group keys,
 * and where its result is empty it yields null, which becomes ExtendedAlgebra.Null.
 */
package com.welredor.queryengine.state

/**
 * Combines CRDT states node by node: tuples by their primitive commands, groups key by key.
 * A group node's commands apply to the children that carry none.
 */
internal object MungerImpl : Munger {

    override fun append(a: CRDTState, b: CRDTState): CRDTState = combine(Combination.Append, a, b, null)

    override fun delta(a: CRDTState, b: CRDTState): CRDTState = combine(Combination.Delta, a, b, null)

    override fun join(a: CRDTState, b: CRDTState): CRDTState = combine(Combination.Join, a, b, null)

    private fun combine(c: Combination, a: CRDTState, b: CRDTState, inherited: PrimitiveCommands?): CRDTState =
        CRDTState(ExtendedAlgebra.flatMap2(c, a.state, b.state) { x, y -> combineNodes(c, x, y, inherited) })

    private fun combineNodes(c: Combination, a: StateNode, b: StateNode, inherited: PrimitiveCommands?): ExtendedAlgebra<StateNode> {
        // The first node's commands win, and the second's are used only when the first has none.
        // Inherited commands apply only when neither node has any, and they drive the combination
        // without being stored on the result node.
        val commands = a.commands ?: b.commands
        val pa = a.payload
        val pb = b.payload
        val payload: StatePayload? = when {
            pa is StatePayload.Tuple && pb is StatePayload.Tuple ->
                combineTuples(c, commands ?: inherited, pa.value, pb.value)?.let { StatePayload.Tuple(it) }
            pa is StatePayload.StringGroup && pb is StatePayload.StringGroup ->
                combineGroups(c, commands ?: inherited, pa.value, pb.value)?.let { StatePayload.StringGroup(it) }
            pa is StatePayload.NumberGroup && pb is StatePayload.NumberGroup ->
                combineGroups(c, commands ?: inherited, pa.value, pb.value)?.let { StatePayload.NumberGroup(it) }
            else -> return ExtendedAlgebra.Error("{mismatched payloads}")
        }
        return payload?.let { ExtendedAlgebra.Value(StateNode(commands, it)) } ?: ExtendedAlgebra.Null
    }

    // Each command covers the next n elements; elements past the commands are added.
    private fun combineTuples(
        c: Combination,
        commands: PrimitiveCommands?,
        a: List<ExtendedAlgebra<Num>>,
        b: List<ExtendedAlgebra<Num>>
    ): List<ExtendedAlgebra<Num>>? {
        val size = maxOf(a.size, b.size)
        val ops = commands?.commands ?: emptyList()
        val result = ArrayList<ExtendedAlgebra<Num>>(size)
        var index = 0
        // A final Add covers the elements past the commands and is clamped at zero. Example: sizes
        // 3 and 5 with one command of n = 2 give that command over indexes 0 and 1 and Add(3) over
        // indexes 2 to 4, where a's slice is padded with Null.
        for (op in ops + PrimitiveOperation.Add(maxOf(size - ops.sumOf { it.n }, 0))) {
            if (op.n == 0) continue
            result.addAll(c.operation(op.op, a.slice(index, op.n), b.slice(index, op.n)))
            index += op.n
        }
        // Trailing Null entries are dropped. Under Delta an empty result becomes null, so the node
        // becomes ExtendedAlgebra.Null.
        val trimmed = result.dropLastWhile { it is ExtendedAlgebra.Null }
        return if (c == Combination.Delta && trimmed.isEmpty()) null else trimmed
    }

    private fun List<ExtendedAlgebra<Num>>.slice(from: Int, n: Int): List<ExtendedAlgebra<Num>> =
        List(n) { getOrNull(from + it) ?: ExtendedAlgebra.Null }

    private fun <K> combineGroups(c: Combination, commands: PrimitiveCommands?, a: CRDTGroup<K>, b: CRDTGroup<K>): CRDTGroup<K>? {
        val merged: CRDTGroup<K> = when {
            a is CRDTGroup.Unbounded && b is CRDTGroup.Unbounded ->
                CRDTGroup.Unbounded(combineMaps(c, commands, a.value, b.value))
            a is CRDTGroup.Windowed<*> && b is CRDTGroup.Windowed<*> ->
                windowed(c, commands, a as CRDTGroup.Windowed<Comparable<Any>>, b as CRDTGroup.Windowed<Comparable<Any>>) as CRDTGroup<K>
            a is CRDTGroup.CountLimit<*> && b is CRDTGroup.CountLimit<*> ->
                countLimit(c, commands, a as CRDTGroup.CountLimit<Comparable<Any>>, b as CRDTGroup.CountLimit<Comparable<Any>>) as CRDTGroup<K>
            a is CRDTGroup.UniqueLimit<*> && b is CRDTGroup.UniqueLimit<*> ->
                uniqueLimit(c, commands, a as CRDTGroup.UniqueLimit<Comparable<Any>>, b as CRDTGroup.UniqueLimit<Comparable<Any>>) as CRDTGroup<K>
            else -> throw IllegalArgumentException("Cannot combine ${a::class.simpleName} with ${b::class.simpleName}")
        }
        return if (c == Combination.Delta && merged.isEmpty) null else merged
    }

    private fun <K : Comparable<K>> windowed(c: Combination, cmds: PrimitiveCommands?, a: CRDTGroup.Windowed<K>, b: CRDTGroup.Windowed<K>): CRDTGroup<K> {
        val key = c.maybeTraverse(a.key, b.key) { x, y -> maxOf(x, y) }
        // Under Delta the key stays null when it equals b's, so a delta records a key only where
        // it differs. Append and Join also trim the group.
        return CRDTGroup.Windowed(if (c == Combination.Delta && key == b.key) null else key, combineMaps(c, cmds, a.group, b.group)).trimUnlessDelta(c)
    }

    private fun <K : Comparable<K>> countLimit(c: Combination, cmds: PrimitiveCommands?, a: CRDTGroup.CountLimit<K>, b: CRDTGroup.CountLimit<K>): CRDTGroup<K> {
        // The n field takes the larger side even under Delta, and the limit follows the same
        // null-when-equal rule as the window key.
        val limit = c.maybeTraverse(a.limit, b.limit) { x, y -> maxOf(x, y) }
        return CRDTGroup.CountLimit(maxOf(a.n, b.n), if (c == Combination.Delta && limit == b.limit) null else limit, combineMaps(c, cmds, a.group, b.group)).trimUnlessDelta(c)
    }

    private fun <K : Comparable<K>> uniqueLimit(c: Combination, cmds: PrimitiveCommands?, a: CRDTGroup.UniqueLimit<K>, b: CRDTGroup.UniqueLimit<K>): CRDTGroup<K> {
        val limit = c.maybeTraverse(a.limit, b.limit) { x, y -> maxOf(x, y) }
        return CRDTGroup.UniqueLimit(maxOf(a.n, b.n), if (c == Combination.Delta && limit == b.limit) null else limit, combineMaps(c, cmds, a.group, b.group)).trimUnlessDelta(c)
    }

    private fun <K> CRDTGroup<K>.trimUnlessDelta(c: Combination): CRDTGroup<K> = if (c == Combination.Delta) this else trim()

    private fun <K> combineMaps(c: Combination, cmds: PrimitiveCommands?, a: Map<K, CRDTState>, b: Map<K, CRDTState>): Map<K, CRDTState> {
        // Delta walks only a's keys, so keys found only in b never enter a delta.
        val keys = if (c == Combination.Delta) a.keys else a.keys + b.keys
        // A capacity of keys.size with load factor 1 lets the map hold every key without resizing.
        val result = HashMap<K, CRDTState>(keys.size, 1f)
        keys.forEach { k ->
            val combined = c.maybeTraverse(a[k], b[k]) { x, y -> combine(c, x, y, cmds) }
            // Null and isNull results are left out, so the map never holds empty children.
            if (combined != null && !combined.isNull) result[k] = combined
        }
        return result
    }
}
