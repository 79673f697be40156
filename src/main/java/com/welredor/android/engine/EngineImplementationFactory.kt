package com.welredor.android.engine

import io.reactivex.Scheduler

interface EngineImplementationFactory {
    /** Records every call made to the engine, when debugging */
    val engineTracker: EngineTracker?

    /** The one thread the engines are made and called on */
    fun scheduler(): Scheduler

    fun create(optimizationLevel: Int): EngineImplementation
}
