/*
 * Models a parsed query tree as JSON-like values: typed primitives, arrays, function calls with
 * argument lists and bare function references, all decoded through QJsonSerializer.
 */
package com.welredor.queryengine.interpreter

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable(with = QJsonSerializer::class)
sealed interface QJson {
  sealed interface QJsonPrimitive: QJson {
    @JvmInline
    value class QString(val value: String) : QJsonPrimitive

    @JvmInline
    value class QLong(val value: Long) : QJsonPrimitive

    @JvmInline
    value class QDouble(val value: Double) : QJsonPrimitive

    @JvmInline
    value class QBoolean(val value: Boolean) : QJsonPrimitive

    object QNull: QJsonPrimitive
  }

  @JvmInline
  value class QArray(val value: List<QJson>) : QJson

  @Serializable
  data class FunctionCall(@SerialName("c") val command: String, @SerialName("i") val params: List<QJson>) : QJson

  /**
   * Decoded from an object with an "r" key; only the command name is kept, with no arguments.
   */
  data class FunctionRef(val command: String) : QJson

}
