package com.welredor.queryengine.queries

import kotlin.jvm.JvmInline

/**
 * Wrapper value class that wraps types that can be produced from calculation.
 * At the current moment only [Boolean] and [Number] are supported.
 */
public sealed interface QueryResultType {
    /**
     * Returns [Boolean] representation of type, that backed by this wrapper.
     */
    public fun asBoolean(): Boolean

    /**
     * Returns [Number] representation of type, that backed by this wrapper.
     */
    public fun asNumber(): Number

    @JvmInline
    public value class BooleanResult(private val value: Boolean) : QueryResultType {
        override fun asBoolean(): Boolean = value
        /**
         * Booleans map to 1 or 0, so asNumber works for either wrapper.
         */
        override fun asNumber(): Number = if (value) 1 else 0
    }

    @JvmInline
    public value class NumberResult(private val value: Number) : QueryResultType {
        override fun asBoolean(): Boolean = value.toDouble() != 0.0
        override fun asNumber(): Number = value
    }

    /**
     * These invoke overloads let callers write QueryResultType(true) or QueryResultType(5) without
     * naming a wrapper.
     */
    public companion object {
        /**
         * Wraps [Boolean] into [QueryResultType].
         */
        public operator fun invoke(value: Boolean): QueryResultType = BooleanResult(value)

        /**
         * Wraps [Number] into [QueryResultType].
         */
        public operator fun invoke(value: Number): QueryResultType = NumberResult(value)
    }
}
