package com.welredor.android.rhinoengine

import kotlin.jvm.internal.FunctionReferenceImpl

internal class RhinoStateSyncEngineCreateClosure1x2(engine: Any?) :
    FunctionReferenceImpl(
        1,
        engine,
        RhinoStateSyncEngine::class.java,
        "onErrors",
        "onErrors(Ljava/lang/String;)V",
        0
    ),
    (String) -> Unit {
    override fun invoke(errors: String) {
        (receiver as RhinoStateSyncEngine).onErrors(errors)
    }
}
