/*
 * Builds a JSON object from a unique-limit string group's map, keeping each key and converting
 * each state with toSimple.
 */
package com.welredor.queryengine.state

import kotlinx.serialization.json.JsonObject

internal object SerializeTranslateStringGroupGroupObjClosure3 : (CRDTGroup.UniqueLimit<String>) -> JsonObject {
    override fun invoke(limit: CRDTGroup.UniqueLimit<String>): JsonObject {
        return JsonObject(limit.group.mapValues { Serialize.run { it.value.toSimple() } })
    }
}
