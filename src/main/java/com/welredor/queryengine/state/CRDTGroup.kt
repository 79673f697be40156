/*
 * Holds per-key CRDT states in one of four shapes: a plain map, a window from a start key, the n
 * largest keys, or the newest keys that cover n distinct inner keys. collect and map rewrite the
 * states, and trim drops keys below each variant's cutoff through trimMap.
 */
package com.welredor.queryengine.state

sealed interface CRDTGroup<out K> {
    fun collect(f: (CRDTState) -> CRDTState?): CRDTGroup<K>

    // Keeps only the entries whose key is at or above the cutoff; a null cutoff keeps everything.
    fun <Key : Comparable<Key>, V> trimMap(cutoff: Key?, m: Map<Key, V>): Map<Key, V> {
        return cutoff?.let { limit ->
            m.filterTo(HashMap(m.size, 1f)) { (k, _) -> k >= limit }
        } ?: m
    }

    /**
     * Applies f to every value and keeps only entries where f returns non-null, so f also works as
     * a filter.
     */
    fun Map<@UnsafeVariance K, CRDTState>.collect(f: (CRDTState) -> CRDTState?): Map<@UnsafeVariance K, CRDTState> {
        val mutableMap = HashMap<@UnsafeVariance K, CRDTState>(size, 1f)
        forEach { k, v -> f(v)?.let { mutableMap[k] = it } }
        return mutableMap
    }

    fun clean(): CRDTGroup<K> = this

    fun trim(): CRDTGroup<K>
    fun map(f: (CRDTState) -> CRDTState): CRDTGroup<K>
    val isEmpty: Boolean

    data class Unbounded<K>(
        val value: Map<K, CRDTState>,
    ) : CRDTGroup<K> {
        override fun collect(f: (CRDTState) -> CRDTState?): Unbounded<K> = copy(value = value.collect(f))
        override fun map(f: (CRDTState) -> CRDTState): CRDTGroup<K> = copy(value = value.mapValues { (_, v) -> f(v) })
        /**
         * Drops states flagged isNull and cleans the rest; the other variants inherit the default
         * clean, which returns the group unchanged.
         */
        override fun clean(): CRDTGroup<K> = collect { if (it.isNull) null else it.clean() }
        override fun trim(): CRDTGroup<K> = this
        override val isEmpty: Boolean get() = value.isEmpty()
    }

    data class Windowed<K>(
        val key: K?,
        val group: Map<K, CRDTState>,
    ) : CRDTGroup<K> where K : Comparable<K>, K : Any {
        override fun collect(f: (CRDTState) -> CRDTState?): CRDTGroup<K> = Windowed(key, group.collect(f))
        override fun map(f: (CRDTState) -> CRDTState): CRDTGroup<K> = Windowed(key, group.mapValues { (_, v) -> f(v) })
        /**
         * With no key there is no window start, so the group is returned as is.
         */
        override fun trim(): CRDTGroup<K> = key?.let { k -> Windowed(k, trimMap(k, group)) } ?: this
        /**
         * A group that still has a window key counts as non-empty even with no entries.
         */
        override val isEmpty: Boolean get() = key == null && group.isEmpty()
    }

    data class CountLimit<K>(
        val n: Int,
        val limit: K?,
        val group: Map<K, CRDTState>,
    ) : CRDTGroup<K> where K : Comparable<K>, K : Any {
        override fun collect(f: (CRDTState) -> CRDTState?): CRDTGroup<K> = CountLimit(n, limit, group.collect(f))
        override fun map(f: (CRDTState) -> CRDTState): CRDTGroup<K> = CountLimit(n, limit, group.mapValues { (_, v) -> f(v) })
        override fun trim(): CRDTGroup<K> {
            val top = if (group.size >= n) {
                // Ascending index size - n is the n-th largest key: keys 1..5 with n = 3 give
                // index 2, key 3, so keys 3, 4 and 5 survive.
                group.keys.asSequence().sorted().elementAt(if (group.size >= n) group.size - n else 0)
            } else null

            // Fewer than n keys leave top null, and getMax then works from that null and the
            // stored limit.
            val cutoff = getMax(top, limit)
            return CountLimit(n, cutoff, trimMap(cutoff, group))
        }
        override val isEmpty: Boolean get() = limit == null && group.isEmpty()
    }

    data class UniqueLimit<K>(
        val n: Int,
        val limit: K?,
        val group: Map<K, CRDTState>,
    ) : CRDTGroup<K> where K : Comparable<K>, K : Any {
        override fun collect(f: (CRDTState) -> CRDTState?): CRDTGroup<K> = UniqueLimit(n, limit, group.collect(f))
        override fun map(f: (CRDTState) -> CRDTState): CRDTGroup<K> = UniqueLimit(n, limit, group.mapValues { f(it.value) })
        override fun trim(): CRDTGroup<K> {
            val sorted = group.toList().sortedByDescending { it.first }
            val seen = mutableSetOf<Any?>()
            // Starts at the newest key, so the cutoff is the newest key if no state converts.
            var items = sorted.firstOrNull()?.first
            // Walk from the newest key down until n distinct inner keys have been seen.
            for ((key, state) in sorted) {
                // States with no unbounded-group form are skipped and do not move the cutoff.
                val unbounded = (state as? CRDTState)?.asUnboundedGroup<Any?>() ?: continue
                seen.addAll(unbounded.value.keys)
                items = key
                // With keys 30, 20, 10, inner keys {a}, {a, b}, {c} and n = 2, seen reaches 2 at
                // key 20, so keys 20 and 30 are kept.
                if (seen.size >= n) break
            }

            val cutoff = getMax(items, limit)
            return UniqueLimit(n, cutoff, trimMap(cutoff, group))
        }
        override val isEmpty: Boolean get() = limit == null && group.isEmpty()
    }
}
