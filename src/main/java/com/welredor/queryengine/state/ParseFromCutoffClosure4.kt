/*
 * Rejects a JSON array given as a cutoff, returning a fixed error without parsing any group.
 */
package com.welredor.queryengine.state

import kotlinx.serialization.json.JsonArray

internal object ParseFromCutoffClosure4 : (JsonArray) -> ExtendedAlgebra<StateNode> {
    override operator fun invoke(array: JsonArray): ExtendedAlgebra<StateNode> {
        return ExtendedAlgebra.Error("{bad cutoff}")
    }
}
