/*
 * Turns a QJson node into a PropertyIdentifier with the toPropertyIdentifier extension of the
 * receiver Interpreter, using the given lookups.
 */
package com.welredor.queryengine.interpreter

import com.welredor.queryengine.queries.PropertyIdentifier

class InterpreterConverterClosure2(
    private val receiver: Any?
) : (Interpreter.Lookups, QJson) -> PropertyIdentifier {
    override fun invoke(lookups: Interpreter.Lookups, json: QJson): PropertyIdentifier {
        return with(receiver as Interpreter<*>) { json.toPropertyIdentifier(lookups) }
    }
}
