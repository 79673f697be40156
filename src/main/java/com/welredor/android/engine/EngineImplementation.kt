package com.welredor.android.engine

/**
 * A JavaScript engine holding the query script.
 */
interface EngineImplementation {
    /** Evaluates the script and returns its value as a Kotlin value (lists, maps, strings, numbers) */
    fun evaluate(script: String): Any?

    /** Functions the script calls with the JSON of changed query states and of errors */
    fun setCallbacks(onStateChange: (String) -> Unit, onErrors: (String) -> Unit)

    fun close()
}
