package co.selrania.android.analytics.firebase

import android.util.Log

/**
 * Firebase Analytics limits: names of at most 40 alphanumeric characters or underscores, starting with a
 * letter and without a reserved prefix, at most 25 parameters per event, parameter values of at most 100 characters.
 */
object FirebaseAnalyticsLimitationsUtil {

    private const val TAG = "FirebaseAnalytics"
    const val MAX_NAME_LENGTH = 40
    const val MAX_PARAMETERS = 25
    const val MAX_VALUE_LENGTH = 100
    private val RESERVED_PREFIXES = listOf("firebase_", "google_", "ga_")
    private val VALID_NAME = Regex("[A-Za-z][A-Za-z0-9_]*")

    /**
     * Makes a name valid, or returns null when nothing valid is left (the event cannot be tracked).
     */
    fun correctEventName(eventName: String?): String? {
        if (eventName == null) return null
        var name = eventName.trim().replace(Regex("[^A-Za-z0-9_]"), "_").dropWhile { !it.isLetter() }
        while (true) {
            val prefix = RESERVED_PREFIXES.firstOrNull { name.startsWith(it, ignoreCase = true) } ?: break
            name = name.substring(prefix.length).dropWhile { !it.isLetter() }
        }
        return name.take(MAX_NAME_LENGTH).ifEmpty { null }
    }

    /**
     * Corrects the parameter names and values; parameters beyond the limit or without a valid name are dropped.
     */
    fun correctParameters(parameters: Map<String, String>?): Map<String, String>? {
        if (parameters == null) return null
        val corrected = LinkedHashMap<String, String>()
        for ((key, value) in parameters) {
            if (corrected.size == MAX_PARAMETERS) break
            val name = correctEventName(key) ?: continue
            corrected[name] = value.take(MAX_VALUE_LENGTH)
        }
        return corrected
    }

    fun checkEventName(eventName: String?) {
        checkName("Event name", eventName)
    }

    fun checkParameters(parameters: Map<String, String>?) {
        if (parameters == null) return
        if (parameters.size > MAX_PARAMETERS) {
            Log.w(TAG, "${parameters.size} parameters, at most $MAX_PARAMETERS are tracked")
        }
        for ((key, value) in parameters) {
            checkName("Parameter name", key)
            if (value.length > MAX_VALUE_LENGTH) {
                Log.w(TAG, "Value of parameter $key is longer than $MAX_VALUE_LENGTH characters: $value")
            }
        }
    }

    private fun checkName(what: String, name: String?) {
        when {
            name == null -> Log.w(TAG, "$what is missing")
            name.length > MAX_NAME_LENGTH -> Log.w(TAG, "$what is longer than $MAX_NAME_LENGTH characters: $name")
            !VALID_NAME.matches(name) -> Log.w(TAG, "$what must start with a letter and hold only letters, digits or underscores: $name")
            RESERVED_PREFIXES.any { name.startsWith(it) } -> Log.w(TAG, "$what uses a reserved prefix: $name")
        }
    }
}
