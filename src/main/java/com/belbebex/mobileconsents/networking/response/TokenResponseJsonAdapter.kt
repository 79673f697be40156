/*
 * Converts TokenResponse to and from a JSON object with the keys token_type, access_token and
 * expires_in, using Moshi's String and Int adapters for the values. Reading needs all three keys
 * with non-null values and skips any other key. Writing emits all three keys in that order.
 */
package com.belbebex.mobileconsents.networking.response

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

internal class TokenResponseJsonAdapter(moshi: Moshi) : JsonAdapter<TokenResponse>() {
  /**
   * The order here sets the indexes that selectName returns: 0 for token_type, 1 for access_token,
   * 2 for expires_in, and -1 for any other name.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("token_type", "access_token",
      "expires_in")

  private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
      "tokenType")

  private val intAdapter: JsonAdapter<Int> = moshi.adapter(Int::class.java, emptySet(), "expiresIn")

  override fun toString(): String = buildString(35) {
      append("GeneratedJsonAdapter(").append("TokenResponse").append(')')
    }

  /**
   * A key that appears twice keeps its last value, because each match overwrites the local
   * variable.
   */
  override fun fromJson(reader: JsonReader): TokenResponse {
    reader.beginObject()
    var tokenType: String? = null
    var accessToken: String? = null
    var expiresIn: Int? = null
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> {
            tokenType = stringAdapter.fromJson(reader)
                ?: throw Util.unexpectedNull("tokenType", "token_type", reader)
        }
        1 -> {
            accessToken = stringAdapter.fromJson(reader)
                ?: throw Util.unexpectedNull("accessToken", "access_token", reader)
        }
        2 -> {
            expiresIn = intAdapter.fromJson(reader)
                ?: throw Util.unexpectedNull("expiresIn", "expires_in", reader)
        }
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          // skipName drops the unmatched key and skipValue drops its whole value, nested objects
          // included, so the reader is left on the next key.
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // Missing keys are caught only after the object ends. For example,
    // {"token_type":"Bearer","access_token":"x"} reads fine up to here and then fails on
    // expiresIn.
    return TokenResponse(
        tokenType = tokenType ?: throw Util.missingProperty("tokenType", "token_type", reader),
        accessToken = accessToken ?: throw Util.missingProperty("accessToken", "access_token", reader),
        expiresIn = expiresIn ?: throw Util.missingProperty("expiresIn", "expires_in", reader)
    )
  }

  /**
   * A null value is refused rather than written as JSON null; wrapping this adapter with
   * nullSafe() is what lets nulls be written.
   */
  override fun toJson(writer: JsonWriter, value_: TokenResponse?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("token_type")
    stringAdapter.toJson(writer, value_.tokenType)
    writer.name("access_token")
    stringAdapter.toJson(writer, value_.accessToken)
    writer.name("expires_in")
    intAdapter.toJson(writer, value_.expiresIn)
    writer.endObject()
  }
}
