/*
 * Parses a group keyed by a string cutoff, forwarding the key, stored commands, group string and
 * object to Parse.parseGroup with the string-group maker.
 */
package com.welredor.queryengine.state

import kotlinx.serialization.json.JsonObject

internal class ParseFromCutoffClosure2(
    private val primitiveCommands: PrimitiveCommands?,
    private val groupCmdString: String,
    private val obj: JsonObject
) : (String) -> ExtendedAlgebra<StateNode> {
    override operator fun invoke(key: String): ExtendedAlgebra<StateNode> {
        return ExtendedAlgebra.Value(
            Parse.parseGroup(key, primitiveCommands, groupCmdString, obj, Parse.MkGroup.MkStringGroup)
        )
    }
}
