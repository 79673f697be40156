package com.welredor.queryengine.interpreter

import com.welredor.queryengine.queries.Predicates
import com.welredor.queryengine.queries.PropertyIdentifier
import kotlin.jvm.internal.FunctionReferenceImpl

internal class InterpreterCommandToFunctionClosure10x1(
    predicates: Any?
) : FunctionReferenceImpl(
    2,
    predicates,
    Predicates::class.java,
    "anyPredicate",
    "anyPredicate-1ah8FJ8(Ljava/util/List;Ljava/util/List;)Lkotlin/jvm/functions/Function1;",
    0
), (PropertyIdentifier, List<String>) -> Function1<*, *> {
    override fun invoke(identifier: PropertyIdentifier, identifiers: List<String>): Function1<*, *> {
        return (receiver as Predicates<*>).anyPredicate(identifier, identifiers)
    }
}
