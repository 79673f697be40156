/*
 * Turns a QJson node into an EventIdentifier with the toEventIdentifier extension of the receiver
 * Interpreter, using the given lookups.
 */
package com.welredor.queryengine.interpreter

import com.welredor.queryengine.queries.EventIdentifier

class InterpreterConverterClosure(
    private val receiver: Any?
) : (Interpreter.Lookups, QJson) -> EventIdentifier {
    override fun invoke(lookups: Interpreter.Lookups, json: QJson): EventIdentifier {
        // with puts the cast Interpreter in scope so that its member extension on QJson can be
        // called. A receiver that is not an Interpreter throws ClassCastException.
        return with(receiver as Interpreter<*>) { json.toEventIdentifier(lookups) }
    }
}
