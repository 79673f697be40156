/*
 * Builds a JSON object from an unbounded string group's map, keeping each key and converting each
 * state with toSimple.
 */
package com.welredor.queryengine.state

import kotlinx.serialization.json.JsonObject

internal object SerializeTranslateStringGroupGroupObjClosure : (CRDTGroup.Unbounded<String>) -> JsonObject {
    override fun invoke(unbounded: CRDTGroup.Unbounded<String>): JsonObject {
        return JsonObject(unbounded.value.mapValues { Serialize.run { it.value.toSimple() } })
    }
}
