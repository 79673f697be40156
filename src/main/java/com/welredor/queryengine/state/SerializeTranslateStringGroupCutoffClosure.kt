/*
 * Always yields null for an unbounded string group's cutoff, whatever entries the group holds.
 */
package com.welredor.queryengine.state

import kotlinx.serialization.json.JsonPrimitive

internal object SerializeTranslateStringGroupCutoffClosure : (CRDTGroup.Unbounded<String>) -> JsonPrimitive? {
    override fun invoke(unbounded: CRDTGroup.Unbounded<String>): JsonPrimitive? =
        null
}
