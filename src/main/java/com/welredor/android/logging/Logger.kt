package com.welredor.android.logging

interface Logger {
    /** Debug message, built only when debug logging is on */
    fun d(message: () -> String)
}
