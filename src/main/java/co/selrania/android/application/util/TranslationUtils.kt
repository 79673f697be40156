/*
 * Null-tolerant entry to Translations.translate; null input stays null.
 */
@file:JvmName("TranslationsKt")

package co.selrania.android.application.util

fun String?.translate(vararg pairs: Pair<String, String>): String? {
    return if (this != null) {
        Translations.translate(this, *pairs)
    } else {
        null
    }
}
