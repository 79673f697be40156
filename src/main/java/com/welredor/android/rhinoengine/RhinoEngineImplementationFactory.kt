/*
 * Supplies the engine framework with engine implementations, built at the requested optimization
 * level, and with the one RxJava scheduler their work is run on.
 */
package com.welredor.android.rhinoengine

import com.welredor.android.engine.EngineImplementation
import com.welredor.android.engine.EngineImplementationFactory
import com.welredor.android.engine.EngineTracker
import io.reactivex.Scheduler
import io.reactivex.schedulers.Schedulers
import java.util.concurrent.Executors

/**
 * Makes Rhino engines; they are all called on one engine thread.
 */
class RhinoEngineImplementationFactory(
    override val engineTracker: EngineTracker? = null
) : EngineImplementationFactory {

    /**
     * A single-thread executor, so tasks on this scheduler run one at a time on the same daemon
     * thread, which does not keep the JVM from exiting.
     */
    private val scheduler: Scheduler = Schedulers.from(
        Executors.newSingleThreadExecutor { runnable -> Thread(runnable, "welredor-engine").apply { isDaemon = true } }
    )

    override fun scheduler(): Scheduler = scheduler

    override fun create(optimizationLevel: Int): EngineImplementation = RhinoEngineImplementation(optimizationLevel)
}
