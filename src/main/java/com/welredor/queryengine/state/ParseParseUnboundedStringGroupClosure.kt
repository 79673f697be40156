/*
 * Copies one JSON entry into the caller's shared map, converting the element with
 * Parse.toCRDTState under the same key.
 */
package com.welredor.queryengine.state

import java.util.HashMap
import kotlinx.serialization.json.JsonElement

internal class ParseParseUnboundedStringGroupClosure(
    private val output: HashMap<String, CRDTState>
) : (String, JsonElement) -> Unit {
    override operator fun invoke(key: String, element: JsonElement) {
        // HashMap.put replaces any earlier entry, so a duplicate key keeps the last converted
        // element.
        output.put(key, Parse.toCRDTState(element))
    }
}
