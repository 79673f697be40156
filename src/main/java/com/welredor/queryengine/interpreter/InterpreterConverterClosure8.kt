package com.welredor.queryengine.interpreter

import kotlin.jvm.internal.FunctionReferenceImpl

class InterpreterConverterClosure8(
    interpreter: Any?
) : FunctionReferenceImpl(
    2,
    interpreter,
    Interpreter::class.java,
    "toQuery",
    "toQuery(Lcom/welredor/queryengine/interpreter/Interpreter\$Lookups;Lcom/welredor/queryengine/interpreter/QJson;)Ljava/lang/Object;",
    0
), (Interpreter.Lookups, QJson) -> Any? {
    override fun invoke(lookups: Interpreter.Lookups, json: QJson): Any? {
        return (receiver as Interpreter<*>).toQuery(lookups, json)
    }
}
