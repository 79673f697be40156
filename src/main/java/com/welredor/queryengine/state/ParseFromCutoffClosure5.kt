/*
 * Rejects a JSON object given as a cutoff, returning the same fixed error as the array case.
 */
package com.welredor.queryengine.state

import kotlinx.serialization.json.JsonObject

internal object ParseFromCutoffClosure5 : (JsonObject) -> ExtendedAlgebra<StateNode> {
    override operator fun invoke(obj: JsonObject): ExtendedAlgebra<StateNode> {
        return ExtendedAlgebra.Error("{bad cutoff}")
    }
}
