/*
 * Rejects a JSON object where a tuple element is expected, returning its own fixed error message.
 */
package com.welredor.queryengine.state

import kotlinx.serialization.json.JsonObject

internal object ParseParseTupleElementClosure5 : (JsonObject) -> ExtendedAlgebra<Num> {
    override operator fun invoke(obj: JsonObject): ExtendedAlgebra<Num> {
        return ExtendedAlgebra.Error("{object}")
    }
}
