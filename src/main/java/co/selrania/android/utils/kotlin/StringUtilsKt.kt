/*
 * Returns altValue when the receiver is null or empty, else the receiver.
 */
@file:JvmName("StringUtilsKt")

package co.selrania.android.utils.kotlin

fun String?.ifNonEmptyOr(altValue: String): String {
    return if (this.isNullOrEmpty()) altValue else this
}
