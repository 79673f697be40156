/*
 * Maps a missing tuple element to the null result rather than an error.
 */
package com.welredor.queryengine.state

internal object ParseParseTupleElementClosure : () -> ExtendedAlgebra<Num> {
    override operator fun invoke(): ExtendedAlgebra<Num> {
        return ExtendedAlgebra.Null
    }
}
