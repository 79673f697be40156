/*
 * Turns a count-limited, number-keyed group into a JSON object, stringifying keys and simplifying
 * states; colliding stringified keys keep the last.
 */
package com.welredor.queryengine.state

import kotlinx.serialization.json.JsonObject

internal object SerializeTranslateNumberGroupGroupObjClosure4 : (CRDTGroup.CountLimit<Num>) -> JsonObject {
    override fun invoke(limit: CRDTGroup.CountLimit<Num>): JsonObject {
        return JsonObject(limit.group.map { Serialize.run { it.key.stringify() to it.value.toSimple() } }.toMap())
    }
}
