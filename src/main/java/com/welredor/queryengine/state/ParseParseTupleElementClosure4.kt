/*
 * Rejects an array where a tuple element is expected, returning an error with a fixed message.
 */
package com.welredor.queryengine.state

import kotlinx.serialization.json.JsonArray

internal object ParseParseTupleElementClosure4 : (JsonArray) -> ExtendedAlgebra<Num> {
    override operator fun invoke(array: JsonArray): ExtendedAlgebra<Num> {
        return ExtendedAlgebra.Error("{Array}")
    }
}
