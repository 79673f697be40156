/*
 * Decodes JSON into the QJson tree in two steps: the stock JsonElement serializer parses the
 * input, then translateJson walks the element recursively and maps each node to a QJson case.
 * Encoding is not supported, and serialize always throws.
 */
package com.welredor.queryengine.interpreter

import kotlinx.serialization.ExperimentalSerializationApi
import kotlinx.serialization.InternalSerializationApi
import kotlinx.serialization.KSerializer
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder
import kotlinx.serialization.json.JsonArray
import kotlinx.serialization.json.JsonElement
import kotlinx.serialization.json.JsonNull
import kotlinx.serialization.json.JsonObject
import kotlinx.serialization.json.JsonPrimitive
import kotlinx.serialization.json.jsonArray
import kotlinx.serialization.json.jsonPrimitive
import kotlinx.serialization.serializer
import kotlin.reflect.typeOf

@OptIn(ExperimentalSerializationApi::class, InternalSerializationApi::class)
object QJsonSerializer: KSerializer<QJson> {
  private val jsonSerializer: KSerializer<JsonElement> = serializer<JsonElement>()

  /**
   * Reuses the JsonElement descriptor because decoding is handed to that serializer.
   */
  override val descriptor: SerialDescriptor = jsonSerializer.descriptor

  private fun translateJson(json: JsonElement): QJson {
    return when(json) {
      is JsonObject -> {
        // An "r" key wins, so {"r":"f","c":"g","i":[]} becomes FunctionRef("f"); otherwise both
        // "c" and "i" are required, and other keys are ignored.
        when {
          "r" in json -> QJson.FunctionRef(json.getValue("r").jsonPrimitive.content)
          "c" in json && "i" in json -> QJson.FunctionCall(json.getValue("c").jsonPrimitive.content, json["i"]!!.jsonArray.map(::translateJson))
          else -> throw IllegalArgumentException("Cannot deserialize: $json")
        }
      }
      is JsonArray -> {
        QJson.QArray(json.map(::translateJson))
      }
      is JsonPrimitive -> {
        when {
          json.isString -> QJson.QJsonPrimitive.QString(json.content)
          // JsonNull is a JsonPrimitive whose isString is false, so it is caught here, before the
          // literal branch.
          json == JsonNull -> QJson.QJsonPrimitive.QNull
          else -> {
            // Unquoted literals: booleans first, then numbers with a '.' as doubles, everything else as longs
            when {
              json.content == "true" || json.content == "false" -> QJson.QJsonPrimitive.QBoolean(json.content.toBooleanStrict())
              // For example, 3.5 becomes QDouble(3.5) and 42 becomes QLong(42), but 1e5 has no
              // '.', so toLong throws NumberFormatException.
              json.content.contains('.') -> QJson.QJsonPrimitive.QDouble(json.content.toDouble())
              else -> QJson.QJsonPrimitive.QLong(json.content.toLong())
            }

          }
        }
      }
      else -> throw IllegalArgumentException("Cannot deserialize: $json")
    }
  }

  override fun deserialize(decoder: Decoder): QJson {
    return decoder.decodeSerializableValue(jsonSerializer).let(::translateJson)
  }

  override fun serialize(encoder: Encoder, value: QJson) {
    error("Attempt to serialize QJson to JSON")

  }
}
