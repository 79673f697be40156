package com.welredor.queryengine.state.jvm

import com.welredor.queryengine.state.CRDTState
import java.io.InputStream
import kotlin.jvm.JvmStatic
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable
import kotlinx.serialization.decodeFromString
import kotlinx.serialization.encodeToString
import kotlinx.serialization.json.Json
import kotlinx.serialization.json.decodeFromStream

/**
 * Top level state model for storing a [CRDTState] and some offsets.
 */
@Serializable
data class StateWithOffsets(
    @SerialName("s") val state: CRDTState,
    @SerialName("cm") val offsets: List<String>? = null
) {

    /** Serialize to JSON with offsets */
    fun serialize(): String = Json.encodeToString(this)

    /**
     * Both readers use the default Json configuration: a JSON object with keys other than "s" and
     * "cm" fails to decode, and a missing "cm" yields null offsets. serialize() omits "cm" when
     * offsets is null.
     */
    companion object {
        /** Parse JSON String *with* offsets */
        @JvmStatic
        fun fromString(input: String): StateWithOffsets = Json.decodeFromString(input)

        /**
         * Parse an [InputStream] into a [StateWithOffsets]
         *
         * @param input The input stream to parse
         * @return A [StateWithOffsets] that represents the given stream
         */
        @JvmStatic
        fun fromInputStream(input: InputStream): StateWithOffsets = Json.decodeFromStream(input)
    }
}
