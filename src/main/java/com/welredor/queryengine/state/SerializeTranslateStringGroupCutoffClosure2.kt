/*
 * Renders a windowed string group's key as a JSON string, giving an empty string when the key is
 * null.
 */
package com.welredor.queryengine.state

import kotlinx.serialization.json.JsonPrimitive

internal object SerializeTranslateStringGroupCutoffClosure2 : (CRDTGroup.Windowed<String>) -> JsonPrimitive {
    override fun invoke(windowed: CRDTGroup.Windowed<String>): JsonPrimitive =
        JsonPrimitive(windowed.key ?: "")
}
