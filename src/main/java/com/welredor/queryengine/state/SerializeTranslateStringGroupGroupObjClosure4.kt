/*
 * Builds a JSON object from a count-limited string group's map, keeping each key and converting
 * each state with toSimple.
 */
package com.welredor.queryengine.state

import kotlinx.serialization.json.JsonObject

internal object SerializeTranslateStringGroupGroupObjClosure4 : (CRDTGroup.CountLimit<String>) -> JsonObject {
    override fun invoke(limit: CRDTGroup.CountLimit<String>): JsonObject {
        return JsonObject(limit.group.mapValues { Serialize.run { it.value.toSimple() } })
    }
}
