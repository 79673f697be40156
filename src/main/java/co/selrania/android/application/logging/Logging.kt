/*
 * Global switches read by the log functions; hasLogging is true when either destination is on.
 */
package co.selrania.android.application.logging

object Logging {

    var logToFabric = false
    var logToLogcat = false

    val hasLogging
        get() = logToFabric || logToLogcat

}
