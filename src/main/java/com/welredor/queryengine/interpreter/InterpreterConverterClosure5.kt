package com.welredor.queryengine.interpreter

import com.welredor.queryengine.queries.SubexpressionIdentifier
import kotlin.jvm.internal.FunctionReferenceImpl

class InterpreterConverterClosure5(
    interpreter: Any?
) : FunctionReferenceImpl(
    2,
    interpreter,
    Interpreter::class.java,
    "toSubexpressionIdentifier",
    "toSubexpressionIdentifier(Lcom/welredor/queryengine/interpreter/Interpreter\$Lookups;Lcom/welredor/queryengine/interpreter/QJson;)Lcom/welredor/queryengine/queries/SubexpressionIdentifier;",
    0
), (Interpreter.Lookups, QJson) -> SubexpressionIdentifier {
    override fun invoke(lookups: Interpreter.Lookups, json: QJson): SubexpressionIdentifier {
        return (receiver as Interpreter<*>).toSubexpressionIdentifier(lookups, json)
    }
}
