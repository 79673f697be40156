/*
 * Renders an intent's extras as text: each key gets a dashed separator line and a "key -> value"
 * line, and an equals line closes the dump.
 */
@file:JvmName("IntentUtilsKt")

package co.selrania.android.utils.kotlin

import android.content.Intent

fun Intent.dumpExtras(): String {
    val bundle = extras
    // With no extras, or an empty bundle, the result is empty text with no closing line.
    if (bundle == null || bundle.isEmpty) {
        return "";
    }
    val builder = StringBuilder()
    for (key in bundle.keySet()) {
        builder.appendln("--------")
        builder.append(key).append(" -> ").append(bundle[key]).appendln()
    }
    builder.appendln("==================================")
    return builder.toString()
}
