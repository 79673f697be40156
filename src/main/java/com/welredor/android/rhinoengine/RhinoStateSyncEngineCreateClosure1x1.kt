package com.welredor.android.rhinoengine

import kotlin.jvm.internal.FunctionReferenceImpl

internal class RhinoStateSyncEngineCreateClosure1x1(engine: Any?) :
    FunctionReferenceImpl(
        1,
        engine,
        RhinoStateSyncEngine::class.java,
        "onStateChange",
        "onStateChange(Ljava/lang/String;)V",
        0
    ),
    (String) -> Unit {
    override fun invoke(state: String) {
        (receiver as RhinoStateSyncEngine).onStateChange(state)
    }
}
