/*
 * Stores a CRDTState as a JSON tree. Encoding turns the state into a JsonElement with
 * Serialize.toJson and writes it. Decoding reads a JsonElement and hands it to
 * Parse.fromJsonElementOrThrow. Because JsonElement's own serializer is used, this works only with
 * the Json format.
 */
package com.welredor.queryengine.state

import kotlinx.serialization.KSerializer
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder
import kotlinx.serialization.json.JsonElement

object CRDTStateSerializer : KSerializer<CRDTState> {
    /**
     * Reuses JsonElement's descriptor under the serial name CRDTState.
     */
    override val descriptor: SerialDescriptor = SerialDescriptor("CRDTState", JsonElement.serializer().descriptor)

    override fun deserialize(decoder: Decoder): CRDTState {
        val json = decoder.decodeSerializableValue(JsonElement.serializer())
        return Parse.fromJsonElementOrThrow(json)
    }

    override fun serialize(encoder: Encoder, value: CRDTState) {
        val json = Serialize.toJson(value)
        encoder.encodeSerializableValue(JsonElement.serializer(), json)
    }
}
