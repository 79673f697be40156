package com.welredor.android.debug

/**
 * Sealed, so a when over Event can cover EventTracked and EventPublished without an else branch.
 */
sealed interface Event : DebugAction {
    val name: String
    val properties: Map<String, Any>
    val viewId: String?
}
