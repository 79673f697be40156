/*
 * Sends a log call to logcat and to the crash logging service, each behind its own flag in
 * Logging, after returning early when both are off. The lambda overload returns before building
 * the message when logging is off, and the Throwable extension passes itself as the throwable.
 * With no tag, the tag is taken from the first stack frame outside this file.
 */
package co.selrania.android.application.logging

import android.util.Log
import co.selrania.android.serviceprovider.core.ServiceProvider
import co.selrania.android.serviceprovider.core.crashlogging.CrashLoggingService

fun log(
    message: String? = null,
    tag: String? = null,
    level: Int = -1,
    throwable: Throwable? = null
) {
    if (!Logging.hasLogging) return
    // Default to error when just throwing
    val actualLevel = if (level == -1 && throwable != null) {
        Log.ERROR
    } else {
        level
    }

    // Get the tag, or the current class if none provided
    val actualTag = tag ?: getCallingClass()

    // Logcat gets an empty string for a null message, while the crash logger skips the message
    // line entirely and sends only the exception, if any.
    logcatLog(actualTag, message.orEmpty(), actualLevel, throwable)
    fabricLog(actualTag, message, throwable)
}

inline fun log(
    tag: String? = null,
    level: Int = -1,
    throwable: Throwable? = null,
    noinline message: () -> String
) {
    if (!Logging.hasLogging) return
    log(message = message(), tag = tag, level = level, throwable = throwable)
}

private fun getCallingClass(): String {
    var classElement: StackTraceElement? = null
    val stackTrace = Exception().stackTrace
    val thisFileName = stackTrace.firstOrNull()?.fileName
    for (currentElement in stackTrace) {
        // Skip frames from this file to find the caller
        if (currentElement.fileName == thisFileName) continue
        classElement = currentElement
        break
    }

    // A frame of class a.b.MainActivity$onCreate$1 yields MainActivity; if every frame is in this
    // file, the tag falls back to "Logging".
    return classElement?.className
        ?.substringAfterLast('.')
        ?.substringBefore('$')
        ?: "Logging"
}

private fun logcatLog(tag: String, message: String, level: Int, throwable: Throwable?) {
    if (!Logging.logToLogcat) return
    when (level) {
        Log.ASSERT -> Log.wtf(tag, message, throwable)
        Log.DEBUG -> Log.d(tag, message, throwable)
        Log.ERROR -> Log.e(tag, message, throwable)
        Log.INFO -> Log.i(tag, message, throwable)
        Log.VERBOSE -> Log.v(tag, message, throwable)
        Log.WARN -> Log.w(tag, message, throwable)
        else -> Log.d(tag, message, throwable)
    }
}

private fun fabricLog(tag: String, message: String?, throwable: Throwable?) {
    if (!Logging.logToFabric) return
    val logMessage = message?.run { "$tag: $this" }
    ServiceProvider.get(CrashLoggingService::class.java).run {
        logMessage?.let { log(it) }
        throwable?.let { logException(it) }
    }
}

fun Throwable.log(message: String? = null, tag: String? = null, level: Int = -1) {
    log(message, tag, level, this)
}
