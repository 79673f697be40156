package com.welredor.queryengine.interpreter

import com.welredor.queryengine.queries.FSMIdentifier
import kotlin.jvm.internal.FunctionReferenceImpl

class InterpreterConverterClosure4(
    interpreter: Any?
) : FunctionReferenceImpl(
    2,
    interpreter,
    Interpreter::class.java,
    "toFSMIdentifier",
    "toFSMIdentifier(Lcom/welredor/queryengine/interpreter/Interpreter\$Lookups;Lcom/welredor/queryengine/interpreter/QJson;)Lcom/welredor/queryengine/queries/FSMIdentifier;",
    0
), (Interpreter.Lookups, QJson) -> FSMIdentifier {
    override fun invoke(lookups: Interpreter.Lookups, json: QJson): FSMIdentifier {
        return (receiver as Interpreter<*>).toFSMIdentifier(lookups, json)
    }
}
