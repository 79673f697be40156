/*
 * Sealed base for identification actions, sharing tag, alias and an optional priority.
 */
package com.welredor.android.debug

sealed interface Identify : DebugAction {
    val tag: String
    val alias: String
    val priority: Int?
}
