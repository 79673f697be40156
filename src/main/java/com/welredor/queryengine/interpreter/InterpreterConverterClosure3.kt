/*
 * Turns a QJson node into a LiteralIdentifier with the toLiteralIdentifier extension of the
 * receiver Interpreter, using the given lookups.
 */
package com.welredor.queryengine.interpreter

import com.welredor.queryengine.queries.LiteralIdentifier

class InterpreterConverterClosure3(
    private val receiver: Any?
) : (Interpreter.Lookups, QJson) -> LiteralIdentifier {
    override fun invoke(lookups: Interpreter.Lookups, json: QJson): LiteralIdentifier {
        return with(receiver as Interpreter<*>) { json.toLiteralIdentifier(lookups) }
    }
}
