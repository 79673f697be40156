/*
 * Accepts a numeric tuple element, wrapping the number unchanged as a value.
 */
package com.welredor.queryengine.state

internal object ParseParseTupleElementClosure3 : (Num) -> ExtendedAlgebra<Num> {
    override operator fun invoke(num: Num): ExtendedAlgebra<Num> {
        return ExtendedAlgebra.Value(num)
    }
}
