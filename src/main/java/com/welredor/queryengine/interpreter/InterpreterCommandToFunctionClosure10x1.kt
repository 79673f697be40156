/*
 * Builds a test on property objects from a property identifier and a list of value predicates. It
 * passes both to anyPredicate on the receiver, which must be a Predicates instance.
 */
package com.welredor.queryengine.interpreter

import com.welredor.queryengine.PropertyObject
import com.welredor.queryengine.queries.Predicates
import com.welredor.queryengine.queries.PropertyIdentifier

internal class InterpreterCommandToFunctionClosure10x1<P>(
    private val receiver: Any?
) : (PropertyIdentifier, List<(P) -> Boolean>) -> (PropertyObject<P>) -> Boolean {
    override fun invoke(identifier: PropertyIdentifier, identifiers: List<(P) -> Boolean>): (PropertyObject<P>) -> Boolean {
        // The predicate that anyPredicate returns is handed back unchanged as this call's result.
        return (receiver as Predicates<P>).anyPredicate(identifier, identifiers as List<(P?) -> Boolean>)
    }
}
