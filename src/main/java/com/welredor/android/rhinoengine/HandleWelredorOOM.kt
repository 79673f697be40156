package com.welredor.android.rhinoengine

/**
 * Runs an engine call; running out of memory there (a runaway script or too many events)
 * becomes an exception the caller can recover from instead of an error that ends the app.
 */
internal inline fun <T> handleWelredorOOM(block: () -> T): T =
    try {
        block()
    } catch (e: OutOfMemoryError) {
        throw IllegalStateException("Welredor engine ran out of memory", e)
    }
