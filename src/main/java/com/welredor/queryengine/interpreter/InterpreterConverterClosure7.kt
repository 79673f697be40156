/*
 * Returns the QJson node itself as the converted value and ignores the lookups.
 */
package com.welredor.queryengine.interpreter

object InterpreterConverterClosure7 : (Interpreter.Lookups, QJson) -> Any? {
    override fun invoke(lookups: Interpreter.Lookups, json: QJson): Any? = json
}
