package com.welredor.android.engine

/**
 * The script the engine failed on, and why.
 */
class EngineExecutionThrowable(val script: String, cause: Throwable) :
    Exception("Engine failed executing: ${script.take(200)}", cause)
