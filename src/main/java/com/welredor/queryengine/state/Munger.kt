/*
 * Declares three operations that each combine two CRDTState values into one; calling Munger()
 * yields MungerImpl.
 */
package com.welredor.queryengine.state

interface Munger {

    fun append(a: CRDTState, b: CRDTState): CRDTState

    fun delta(a: CRDTState, b: CRDTState): CRDTState

    fun join(a: CRDTState, b: CRDTState): CRDTState

    companion object {
        /**
         * Lets Java callers write Munger.invoke() instead of going through Companion.
         */
        @JvmStatic
        operator fun invoke(): Munger = MungerImpl
    }
}
