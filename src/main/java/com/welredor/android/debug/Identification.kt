/*
 * An alias and tag identification with optional priority and expiry, plus the outcome of inserting
 * it.
 */
package com.welredor.android.debug

import java.util.Date

data class Identification(
    override val tag: String,
    override val alias: String,
    val expiry: Date?,
    override val priority: Int?,
    override val time: Date,
    val insertionResult: InsertionResult
) : Identify {
    /**
     * The outcome passed to onIdentification, either Success or AlreadyExpired.
     */
    enum class InsertionResult {
        Success, AlreadyExpired
    }
}
