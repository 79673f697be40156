package com.welredor.queryengine.interpreter

import com.welredor.queryengine.queries.PropertyIdentifier
import kotlin.jvm.internal.FunctionReferenceImpl

class InterpreterConverterClosure2(
    interpreter: Any?
) : FunctionReferenceImpl(
    2,
    interpreter,
    Interpreter::class.java,
    "toPropertyIdentifier",
    "toPropertyIdentifier-3c-iC3g(Lcom/welredor/queryengine/interpreter/Interpreter\$Lookups;Lcom/welredor/queryengine/interpreter/QJson;)Ljava/util/List;",
    0
), (Interpreter.Lookups, QJson) -> PropertyIdentifier {
    override fun invoke(lookups: Interpreter.Lookups, json: QJson): PropertyIdentifier {
        return (receiver as Interpreter<*>).toPropertyIdentifier(lookups, json)
    }
}
