/*
 * Builds a JSON object from a windowed string group's map, keeping each key and converting each
 * state with toSimple.
 */
package com.welredor.queryengine.state

import kotlinx.serialization.json.JsonObject

internal object SerializeTranslateStringGroupGroupObjClosure2 : (CRDTGroup.Windowed<String>) -> JsonObject {
    override fun invoke(windowed: CRDTGroup.Windowed<String>): JsonObject {
        return JsonObject(windowed.group.mapValues { Serialize.run { it.value.toSimple() } })
    }
}
