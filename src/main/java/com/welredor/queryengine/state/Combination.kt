/*
 * Merges two numeric tuples under a primitive operation, in three modes. Append combines elements
 * arithmetically. Join takes the element maximum for both ADD and MUL. Delta keeps only the parts
 * of the first tuple that rise past the second. For MAX and MIN, Append and Join pick one whole
 * tuple using listComparator. maybeTraverse sets each mode's rule for a missing side, and only
 * Delta differs there.
 */
package com.welredor.queryengine.state

interface Combination {

    /**
     * The element-wise branches use zip, so tuples of different lengths combine only up to the
     * shorter length.
     */
    fun operation(
        op: PrimitiveOperation.Op,
        tupA: List<ExtendedAlgebra<Num>>,
        tupB: List<ExtendedAlgebra<Num>>
    ): List<ExtendedAlgebra<Num>>

    /**
     * When both sides are present, fn decides the result; each mode settles the null cases itself.
     */
    fun <A> maybeTraverse(a: A?, b: A?, fn: (A, A) -> A): A?

    object Append : Combination {
        override fun operation(
            op: PrimitiveOperation.Op,
            tupA: List<ExtendedAlgebra<Num>>,
            tupB: List<ExtendedAlgebra<Num>>
        ): List<ExtendedAlgebra<Num>> {
            return when (op) {
                // When both elements are values, ADD on [1, 2] and [3, 4] gives [4, 6], and MUL
                // gives [3, 8].
                PrimitiveOperation.Op.ADD -> tupA.zip(tupB).map { (a, b) ->
                    ExtendedAlgebra.map2(Append, a, b) { x, y -> x + y }
                }
                PrimitiveOperation.Op.MUL -> tupA.zip(tupB).map { (a, b) ->
                    ExtendedAlgebra.map2(Append, a, b) { x, y -> x * y }
                }
                // maxOf and minOf return their first argument on a tie, so tupA wins when both
                // tuples compare equal.
                PrimitiveOperation.Op.MAX -> maxOf(tupA, tupB, listComparator(ExtendedAlgebra.comparator()))
                PrimitiveOperation.Op.MIN -> minOf(tupA, tupB, listComparator(ExtendedAlgebra.comparator()))
            }
        }

        override fun <A> maybeTraverse(a: A?, b: A?, fn: (A, A) -> A): A? {
            return when {
                b == null -> a
                a == null -> b
                else -> fn(a, b)
            }
        }
    }

    object Join : Combination {
        override fun operation(
            op: PrimitiveOperation.Op,
            tupA: List<ExtendedAlgebra<Num>>,
            tupB: List<ExtendedAlgebra<Num>>
        ): List<ExtendedAlgebra<Num>> {
            return when (op) {
                // Because ADD takes the maximum here, merging a tuple with itself leaves it
                // unchanged. For example, [1, 5] with [3, 2] gives [3, 5].
                PrimitiveOperation.Op.ADD -> tupA.zip(tupB).map { (a, b) ->
                    ExtendedAlgebra.map2(Join, a, b) { x, y -> maxOf(x, y) }
                }
                PrimitiveOperation.Op.MUL -> tupA.zip(tupB).map { (a, b) ->
                    ExtendedAlgebra.map2(Join, a, b) { x, y -> maxOf(x, y) }
                }
                PrimitiveOperation.Op.MAX -> maxOf(tupA, tupB, listComparator(ExtendedAlgebra.comparator()))
                PrimitiveOperation.Op.MIN -> minOf(tupA, tupB, listComparator(ExtendedAlgebra.comparator()))
            }
        }

        override fun <A> maybeTraverse(a: A?, b: A?, fn: (A, A) -> A): A? {
            return when {
                b == null -> a
                a == null -> b
                else -> fn(a, b)
            }
        }
    }

    /**
     * For ADD and MUL, the else branch keeps each element of tupA that compares above tupB's
     * element and turns the rest into Null. For example, [3, 1] against [2, 4] gives [3, Null].
     */
    object Delta : Combination {
        override fun operation(
            op: PrimitiveOperation.Op,
            tupA: List<ExtendedAlgebra<Num>>,
            tupB: List<ExtendedAlgebra<Num>>
        ): List<ExtendedAlgebra<Num>> {
            return when (op) {
                // MIN keeps all of tupA only when it compares below tupB. Otherwise, the result is
                // all Null with tupB's length. For example, [2] against [5] gives [2], and [7]
                // gives [Null].
                PrimitiveOperation.Op.MIN ->
                    if (listComparator(ExtendedAlgebra.comparator<Num>()).compare(tupA, tupB) >= 0) tupB.map { ExtendedAlgebra.Null } else tupA
                // MAX mirrors MIN: tupA is kept only when it compares above tupB.
                PrimitiveOperation.Op.MAX ->
                    if (listComparator(ExtendedAlgebra.comparator<Num>()).compare(tupA, tupB) <= 0) tupB.map { ExtendedAlgebra.Null } else tupA
                else ->
                    tupA.zip(tupB).map { (a, b) ->
                        if (ExtendedAlgebra.comparator<Num>().compare(a, b) <= 0) ExtendedAlgebra.Null else a
                    }
            }
        }

        /**
         * A missing a gives null even when b is present, since there is nothing new to report. A
         * missing b passes a through unchanged.
         */
        override fun <A> maybeTraverse(a: A?, b: A?, fn: (A, A) -> A): A? {
            return when {
                b == null -> a
                a == null -> null
                else -> fn(a, b)
            }
        }
    }
}
