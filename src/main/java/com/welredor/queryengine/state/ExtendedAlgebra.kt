package com.welredor.queryengine.state

sealed interface ExtendedAlgebra<out A> {
    /**
     * Only a Value is transformed; Null and Error pass through, so f never runs for them.
     */
    fun <B> map(f: (A) -> B): ExtendedAlgebra<B> {
        return when (this) {
            is Value<A> -> Value(f(v))
            is Null -> this
            is Error -> this
        }
    }

    fun value(): A? {
        return if (this is Value) v else null
    }

    /** CRDT value with no data added. */
    object Null : ExtendedAlgebra<Nothing>

    /** CRDT with a data value */
    data class Value<A>(val v: A) : ExtendedAlgebra<A>

    /** CRDT with an error */
    data class Error(val error: String) : ExtendedAlgebra<Nothing>

    companion object {
        /** Creates an [ExtendedAlgebra] with [Null] if null, or [Value] from given value */
        fun <A> create(a: A?): ExtendedAlgebra<A> {
            // Never wraps null, so a null from value() means Null or Error.
            return if (a == null) Null else Value(a)
        }

        /**
         * Combination of two [ExtendedAlgebra] using [ExtendedAlgebra.flatMap2] under the hood.
         *
         * @param c combination strategy
         * @param a first argument
         * @param b second argument
         * @param f combination function
         */
        fun <A> map2(
            c: Combination,
            a: ExtendedAlgebra<A>,
            b: ExtendedAlgebra<A>,
            f: (A, A) -> A
        ): ExtendedAlgebra<A> {
            return flatMap2(c, a, b) { a1, a2 -> Value(f(a1, a2)) }
        }

        /**
         * Combination of two [ExtendedAlgebra] using given [Combination] strategy.
         *
         * @param c combination strategy
         * @param a first argument
         * @param b second argument
         * @param f combination function
         */
        fun <A> flatMap2(
            c: Combination,
            a: ExtendedAlgebra<A>,
            b: ExtendedAlgebra<A>,
            f: (A, A) -> ExtendedAlgebra<A>
        ): ExtendedAlgebra<A> {
            // Delta rules come first; otherwise Error beats everything (larger message wins) and
            // Null is the identity, so f only sees two Values.
            return when {
                // In Delta, a's error survives only if larger than b's; a smaller one gives Null,
                // and equal ones fall through to that same Error.
                c == Combination.Delta && a is Error && b is Error && a.error > b.error -> a
                c == Combination.Delta && a is Error && b is Error && a.error < b.error -> Null
                // In Delta, a Null b keeps a, but a Null a gives Null rather than b.
                c == Combination.Delta && b is Null -> a
                c == Combination.Delta && a is Null -> Null
                a is Error && b is Error -> Error(maxOf(a.error, b.error))
                a is Error -> a
                b is Error -> b
                a is Null -> b
                b is Null -> a
                a is Value<A> && b is Value<A> -> f(a.v, b.v)
                else -> throw Exception()
            }
        }

        /**
         * Orders [ExtendedAlgebra] values.
         * The following rules apply:
         *
         * - [Null] is smaller than other types.
         * - Comparable of the parameterized type otherwise.
         * - [Error] highest ordering, errors compared by their message
         */
        fun <A : Comparable<A>> comparator(): Comparator<ExtendedAlgebra<A>> {
            // Total order Null < Value < Error, e.g. Null < Value(1) < Value(2) < Error("x").
            return Comparator<ExtendedAlgebra<A>> { a, b ->
                when {
                    a is Null && b is Null -> 0
                    a is Null -> -1
                    b is Null -> 1
                    a is Error && b is Error -> a.error.compareTo(b.error)
                    a is Error -> 1
                    b is Error -> -1
                    a is Value<A> && b is Value<A> -> a.v.compareTo(b.v)
                    else -> 0
                }
            }
        }
    }
}
