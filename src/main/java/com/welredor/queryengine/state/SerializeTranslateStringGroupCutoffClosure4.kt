/*
 * Renders a count-limited string group's limit as a JSON string, giving an empty string when it is
 * null.
 */
package com.welredor.queryengine.state

import kotlinx.serialization.json.JsonPrimitive

internal object SerializeTranslateStringGroupCutoffClosure4 : (CRDTGroup.CountLimit<String>) -> JsonPrimitive {
    override fun invoke(limit: CRDTGroup.CountLimit<String>): JsonPrimitive =
        JsonPrimitive(limit.limit ?: "")
}
