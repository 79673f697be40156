/*
 * Models four integer operations, each pairing an Op tag with an operand n that defaults to 1.
 * withValue returns a copy with a new operand and the same operation kind.
 */
package com.welredor.queryengine.state

sealed interface PrimitiveOperation {
    val n: Int
    val op: Op

    fun withValue(n: Int): PrimitiveOperation

    enum class Op {
        ADD,
        MUL,
        MAX,
        MIN
    }

    /**
     * op is declared in the body, not the constructor, so equals, hashCode and copy ignore it. For
     * example, Add().withValue(5) yields Add(n = 5) with op ADD.
     */
    data class Add(override val n: Int = 1) : PrimitiveOperation {
        override val op: Op = Op.ADD

        override fun withValue(n: Int): PrimitiveOperation = copy(n = n)
    }

    data class Mul(override val n: Int = 1) : PrimitiveOperation {
        override val op: Op = Op.MUL

        override fun withValue(n: Int): PrimitiveOperation = copy(n = n)
    }

    data class Max(override val n: Int = 1) : PrimitiveOperation {
        override val op: Op = Op.MAX

        override fun withValue(n: Int): PrimitiveOperation = copy(n = n)
    }

    data class Min(override val n: Int = 1) : PrimitiveOperation {
        override val op: Op = Op.MIN

        override fun withValue(n: Int): PrimitiveOperation = copy(n = n)
    }
}
