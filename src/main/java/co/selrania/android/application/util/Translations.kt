/*
 * Fills brace placeholders in a string, first from the pairs passed in, then from a shared globals
 * map exposed only as a read-only Map.
 */
package co.selrania.android.application.util

import kotlin.jvm.JvmStatic

object Translations {

    private val globals: MutableMap<String, String> = mutableMapOf()

    @JvmStatic
    fun globals(): Map<String, String> = globals

    @JvmStatic
    fun translate(input: String, vararg pairs: Pair<String, String>): String {
        var result = input

        // getting occurrences
        pairs
            .filter { result.contains(it.first) }
            .forEach { pair ->
                val key = pair.first
                val replacement = pair.second

                // key example: variable_1
                // value example: variable value
                // input example: This text {{variable_1}}
                // output example: This text variable value
                val regex = "(\\{){1,2}( )*$key( )*(\\}){1,2}".toRegex()
                // Escaping keeps "$" and "\" in the value literal.
                result = regex.replace(result, Regex.escapeReplacement(replacement))
            }

        // replacing global values
        globals()
            .filter { input.contains(it.key) }
            .forEach {
                val key = it.key
                val replacement = it.value
                val regex = "(\\{){1,2}( )*$key( )*(\\}){1,2}".toRegex()
                result = regex.replace(result, Regex.escapeReplacement(replacement))
            }

        return result
    }
}
