/*
 * Receives each engine function call with its named string arguments.
 */
package com.welredor.android.engine

interface EngineTracker {
    fun trackCall(function: String, arguments: Map<String, String>)
}
