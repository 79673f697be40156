/*
 * Gives Tracker implementations default no-op handling for non-fatal errors, config properties and
 * variables. It also holds an optional AnalyticsLogger that subclasses reach through log and
 * isLoggingEnabled.
 */
package co.selrania.android.analytics

/**
 * Common base implementation for trackers.
 */
abstract class CoreTracker : Tracker {

    /**
     * This is null until setLogger is called, so until then log does nothing.
     */
    private var mLogger: AnalyticsLogger? = null

    override fun setLogger(logger: AnalyticsLogger) {
        mLogger = logger
    }

    override fun trackNonFatal(throwable: Throwable) {
        // no-op
    }

    override fun setConfigProperty(key: String, value: Any?) {
        // no-op
    }

    override fun setConfigProperty(key: Float, value: Any?) {
        // no-op
    }

    override fun setConfigProperty(key: Int, value: Any?) {
        // no-op
    }

    override fun setVariable(key: String, value: Any?) {
        // no-op
    }

    override fun setVariable(key: Float, value: Any?) {
        // no-op
    }

    override fun setVariable(key: Int, value: Any?) {
        // no-op
    }

    protected fun log(target: String?, type: String?, properties: Map<String, String>?) {
        mLogger?.log(target, type, properties)
    }

    /**
     * The comparison with true makes an unset logger count as disabled.
     */
    protected fun isLoggingEnabled() = mLogger?.isEnabled == true
}
