/*
 * Renders a unique-limit string group's limit as a JSON string, giving an empty string when it is
 * null.
 */
package com.welredor.queryengine.state

import kotlinx.serialization.json.JsonPrimitive

internal object SerializeTranslateStringGroupCutoffClosure3 : (CRDTGroup.UniqueLimit<String>) -> JsonPrimitive {
    override fun invoke(limit: CRDTGroup.UniqueLimit<String>): JsonPrimitive =
        JsonPrimitive(limit.limit ?: "")
}
