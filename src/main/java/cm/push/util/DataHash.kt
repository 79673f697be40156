package cm.push.util

import org.json.JSONObject

/**
 * Hash of the installation data sent to the backend; an update with the same hash is skipped.
 */
object DataHash {
    fun hash(json: JSONObject): Int = json.toString().hashCode()
}
