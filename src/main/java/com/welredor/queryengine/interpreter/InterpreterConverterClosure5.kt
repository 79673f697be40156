/*
 * Turns a QJson node into a SubexpressionIdentifier with the toSubexpressionIdentifier extension
 * of the receiver Interpreter, using the given lookups.
 */
package com.welredor.queryengine.interpreter

import com.welredor.queryengine.queries.SubexpressionIdentifier

class InterpreterConverterClosure5(
    private val receiver: Any?
) : (Interpreter.Lookups, QJson) -> SubexpressionIdentifier {
    override fun invoke(lookups: Interpreter.Lookups, json: QJson): SubexpressionIdentifier {
        return with(receiver as Interpreter<*>) { json.toSubexpressionIdentifier(lookups) }
    }
}
