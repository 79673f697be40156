/*
 * Keeps one Rhino global scope alive across calls and evaluates ES6 scripts into it. Each call
 * enters a Rhino Context, sets it up, runs and exits, so the scope persists while contexts do not.
 * setCallbacks installs Kotlin functions as global script functions, and close removes them.
 * Results come back as plain Kotlin values.
 */
package com.welredor.android.rhinoengine

import com.welredor.android.engine.EngineImplementation
import org.mozilla.javascript.BaseFunction
import org.mozilla.javascript.Context
import org.mozilla.javascript.NativeArray
import org.mozilla.javascript.NativeObject
import org.mozilla.javascript.Scriptable
import org.mozilla.javascript.ScriptableObject
import org.mozilla.javascript.Undefined

/**
 * A Rhino scope holding the query script. The script reports through the global functions
 * on_state_change(json) and on_errors(json).
 */
internal class RhinoEngineImplementation(private val optimizationLevel: Int) : EngineImplementation {

    /**
     * initStandardObjects supplies the JavaScript built-ins; whatever later scripts define stays
     * in this scope.
     */
    private val scope: ScriptableObject = inContext { it.initStandardObjects() }

    override fun evaluate(script: String): Any? =
        inContext { toKotlin(it.evaluateString(scope, script, "welredor", 1, null)) }

    override fun setCallbacks(onStateChange: (String) -> Unit, onErrors: (String) -> Unit) {
        ScriptableObject.putProperty(scope, "on_state_change", Callback(onStateChange))
        ScriptableObject.putProperty(scope, "on_errors", Callback(onErrors))
    }

    override fun close() {
        ScriptableObject.deleteProperty(scope, "on_state_change")
        ScriptableObject.deleteProperty(scope, "on_errors")
    }

    private fun <T> inContext(block: (Context) -> T): T {
        val context = Context.enter()
        return try {
            // Set on every entry because each block runs under a freshly entered context.
            context.optimizationLevel = optimizationLevel
            context.languageVersion = Context.VERSION_ES6
            block(context)
        } finally {
            Context.exit()
        }
    }

    private class Callback(private val function: (String) -> Unit) : BaseFunction() {
        override fun call(cx: Context, scope: Scriptable, thisObj: Scriptable?, args: Array<out Any?>): Any {
            // Only the first argument reaches Kotlin, converted by JavaScript string rules, so an
            // object arrives as JSON only if the script stringifies it.
            function(Context.toString(args.firstOrNull()))
            return Undefined.instance
        }
    }

    // JavaScript values as Kotlin lists, maps, strings, numbers and booleans
    private fun toKotlin(value: Any?): Any? = when (value) {
        // Nested arrays and objects are converted recursively; undefined and null both become
        // null.
        null, is Undefined -> null
        is NativeArray -> value.map { toKotlin(it) }
        is NativeObject -> value.entries.associate { (k, v) -> k.toString() to toKotlin(v) }
        is CharSequence -> value.toString()
        else -> value
    }
}
