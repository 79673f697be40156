package com.welredor.queryengine.interpreter

import com.welredor.queryengine.queries.LiteralIdentifier
import kotlin.jvm.internal.FunctionReferenceImpl

class InterpreterConverterClosure3(
    interpreter: Any?
) : FunctionReferenceImpl(
    2,
    interpreter,
    Interpreter::class.java,
    "toLiteralIdentifier",
    "toLiteralIdentifier-7umCuhc(Lcom/welredor/queryengine/interpreter/Interpreter\$Lookups;Lcom/welredor/queryengine/interpreter/QJson;)Ljava/lang/String;",
    0
), (Interpreter.Lookups, QJson) -> LiteralIdentifier {
    override fun invoke(lookups: Interpreter.Lookups, json: QJson): LiteralIdentifier {
        return (receiver as Interpreter<*>).toLiteralIdentifier(lookups, json)
    }
}
