/*
 * Parses a group when no cutoff key is present, passing a null key and the number-group maker to
 * Parse.parseGroup and wrapping the result as a value.
 */
package com.welredor.queryengine.state

import kotlinx.serialization.json.JsonObject

internal class ParseFromCutoffClosure(
    private val primitiveCommands: PrimitiveCommands?,
    private val groupCmdString: String,
    private val obj: JsonObject
) : () -> ExtendedAlgebra<StateNode> {
    override operator fun invoke(): ExtendedAlgebra<StateNode> {
        return ExtendedAlgebra.Value(
            Parse.parseGroup(null, primitiveCommands, groupCmdString, obj, Parse.MkGroup.MkNumberGroup)
        )
    }
}
