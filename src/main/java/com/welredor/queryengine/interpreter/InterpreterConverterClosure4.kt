/*
 * Turns a QJson node into an FSMIdentifier with the toFSMIdentifier extension of the receiver
 * Interpreter, using the given lookups.
 */
package com.welredor.queryengine.interpreter

import com.welredor.queryengine.queries.FSMIdentifier

class InterpreterConverterClosure4(
    private val receiver: Any?
) : (Interpreter.Lookups, QJson) -> FSMIdentifier {
    override fun invoke(lookups: Interpreter.Lookups, json: QJson): FSMIdentifier {
        return with(receiver as Interpreter<*>) { json.toFSMIdentifier(lookups) }
    }
}
