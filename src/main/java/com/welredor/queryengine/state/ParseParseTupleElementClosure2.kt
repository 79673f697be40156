/*
 * Turns a string tuple element into an error whose message is that string.
 */
package com.welredor.queryengine.state

internal object ParseParseTupleElementClosure2 : (String) -> ExtendedAlgebra<Num> {
    override operator fun invoke(message: String): ExtendedAlgebra<Num> {
        return ExtendedAlgebra.Error(message)
    }
}
