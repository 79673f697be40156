package com.welredor.queryengine.state.jvm

import com.welredor.queryengine.state.CRDTState
import java.io.InputStream
import kotlin.jvm.JvmStatic
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable
import kotlinx.serialization.json.Json
import kotlinx.serialization.json.decodeFromStream

/**
 * Top level state model for storing grouped CRDT values, keyed twice, and some offsets.
 */
@Serializable
data class UserStateWithOffsets(
    @SerialName("s") val state: Map<String, Map<String, CRDTState>>,
    @SerialName("cm") val offsets: List<String>? = null
) {

    /**
     * Uses the default Json configuration, so unknown top-level keys fail to decode and a missing
     * "cm" yields null offsets; keys inside both map levels may be any strings.
     */
    companion object {
        /**
         * Parse an [InputStream] into a [UserStateWithOffsets]
         *
         * @param input The input stream to parse
         * @return A [UserStateWithOffsets] that represents the given stream
         */
        @JvmStatic
        fun fromInputStream(input: InputStream): UserStateWithOffsets = Json.decodeFromStream(input)
    }
}
