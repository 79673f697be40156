/*
 * A shared Json instance whose decoding skips keys that the target class does not declare, instead
 * of failing.
 */
package com.welredor.queryengine

import kotlinx.serialization.json.Json

object PJson {
    val json: Json = Json { ignoreUnknownKeys = true }
}
