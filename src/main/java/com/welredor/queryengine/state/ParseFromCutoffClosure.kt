package com.welredor.queryengine.state

import kotlinx.serialization.json.JsonObject

internal class ParseFromCutoffClosure(
    private val primitiveCommands: List<PrimitiveOperation>,
    private val groupCmdString: String,
    private val obj: JsonObject
) : () -> ExtendedAlgebra<StateNode> {
    override operator fun invoke(): ExtendedAlgebra<StateNode> {
        return ExtendedAlgebra.Value(
            Parse.parseGroup(null, PrimitiveCommands(primitiveCommands), groupCmdString, obj, Parse.MkGroup.MkNumberGroup)
        )
    }
}
