package com.welredor.queryengine.state.jvm

import com.welredor.queryengine.state.CRDTState
import com.welredor.queryengine.state.CRDTStateSerializer
import java.io.InputStream
import kotlin.jvm.JvmStatic
import kotlinx.serialization.json.Json
import kotlinx.serialization.json.decodeFromStream

/**
 * Parse an [InputStream] into a [CRDTState]
 */
object Parse {
    /**
     * Parse an [InputStream] into a [CRDTState]
     *
     * @param input The input stream to parse
     * @return A [CRDTState] that represents the given stream
     */
    @JvmStatic
    fun fromInputStream(input: InputStream): CRDTState = Json.decodeFromStream(CRDTStateSerializer, input)
}
