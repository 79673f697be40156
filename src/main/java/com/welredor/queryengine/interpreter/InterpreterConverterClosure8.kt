/*
 * Converts a QJson node into a query with the toQuery extension of the receiver Interpreter. The
 * result is returned untyped as Any?.
 */
package com.welredor.queryengine.interpreter


class InterpreterConverterClosure8(
    private val receiver: Any?
) : (Interpreter.Lookups, QJson) -> Any? {
    override fun invoke(lookups: Interpreter.Lookups, json: QJson): Any? {
        return with(receiver as Interpreter<*>) { json.toQuery(lookups) }
    }
}
