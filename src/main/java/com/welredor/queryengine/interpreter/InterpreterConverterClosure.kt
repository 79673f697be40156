package com.welredor.queryengine.interpreter

import com.welredor.queryengine.queries.EventIdentifier
import kotlin.jvm.internal.FunctionReferenceImpl

class InterpreterConverterClosure(
    interpreter: Any?
) : FunctionReferenceImpl(
    2,
    interpreter,
    Interpreter::class.java,
    "toEventIdentifier",
    "toEventIdentifier-HPlsBMM(Lcom/welredor/queryengine/interpreter/Interpreter\$Lookups;Lcom/welredor/queryengine/interpreter/QJson;)Ljava/lang/String;",
    0
), (Interpreter.Lookups, QJson) -> EventIdentifier {
    override fun invoke(lookups: Interpreter.Lookups, json: QJson): EventIdentifier {
        return (receiver as Interpreter<*>).toEventIdentifier(lookups, json)
    }
}
