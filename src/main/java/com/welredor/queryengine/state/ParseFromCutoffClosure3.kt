/*
 * Parses a group keyed by a numeric cutoff, forwarding the Num key to Parse.parseGroup with the
 * number-group maker and wrapping the result as a value.
 */
package com.welredor.queryengine.state

import kotlinx.serialization.json.JsonObject

internal class ParseFromCutoffClosure3(
    private val primitiveCommands: PrimitiveCommands?,
    private val groupCmdString: String,
    private val obj: JsonObject
) : (Num) -> ExtendedAlgebra<StateNode> {
    override operator fun invoke(key: Num): ExtendedAlgebra<StateNode> {
        return ExtendedAlgebra.Value(
            Parse.parseGroup(key, primitiveCommands, groupCmdString, obj, Parse.MkGroup.MkNumberGroup)
        )
    }
}
