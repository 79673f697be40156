/*
 * Defines the payload kinds a state node can carry: groups of CRDT states keyed by strings or by
 * numbers, and tuples of extended-algebra numbers. Group payloads share clean, collect and map by
 * transforming the inner group and passing it to withValue, which rewraps it in the same payload
 * kind.
 */
package com.welredor.queryengine.state

sealed interface StatePayload {
    /**
     * Whether the payload holds no entries
     */
    val isEmpty: Boolean

    fun clean(): StatePayload

    /**
     * Returns null for every payload other than a tuple.
     */
    fun asTuple(): Tuple? = this as? Tuple

    data class StringGroup(override val value: CRDTGroup<String>) : StateGroupPayload<String> {
        /**
         * Wraps a plain map as an Unbounded group.
         */
        constructor(m: Map<String, CRDTState>) : this(CRDTGroup.Unbounded(m))

        override val isEmpty: Boolean
            get() = value.isEmpty

        override fun withValue(v: CRDTGroup<String>): StringGroup {
            return StringGroup(v)
        }
    }

    data class NumberGroup(override val value: CRDTGroup<Num>) : StateGroupPayload<Num> {
        constructor(m: Map<Num, CRDTState>) : this(CRDTGroup.Unbounded(m))

        override val isEmpty: Boolean
            get() = value.isEmpty

        override fun withValue(v: CRDTGroup<Num>): NumberGroup {
            return NumberGroup(v)
        }
    }

    data class Tuple(val value: List<ExtendedAlgebra<Num>>) : StatePayload {
        override val isEmpty: Boolean
            get() = value.isEmpty()

        // Tuples are returned unchanged
        override fun clean(): Tuple {
            return this
        }

        companion object {
            /**
             * Wraps each number as a value element
             */
            fun values(ls: List<Num>): Tuple {
                return Tuple(ls.map { v -> ExtendedAlgebra.Value(v) })
            }
        }
    }

    sealed interface StateGroupPayload<K> : StatePayload {
        val value: CRDTGroup<K>

        fun withValue(v: CRDTGroup<K>): StateGroupPayload<K>

        /**
         * Cleaning delegates to the group and rewraps the result through withValue, so a
         * StringGroup stays a StringGroup.
         */
        override fun clean(): StateGroupPayload<K> {
            return this.withValue(value.clean())
        }

        /**
         * Unlike map, the declared result is only StatePayload, although the value comes from
         * withValue like the others.
         */
        fun collect(f: (CRDTState) -> CRDTState): StatePayload {
            return this.withValue(value.collect(f))
        }

        fun map(f: (CRDTState) -> CRDTState): StateGroupPayload<K> {
            return this.withValue(value.map(f))
        }
    }
}
