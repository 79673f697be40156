/*
 * Reads and writes a TextTranslationResponse as a JSON object with a language key and a text key,
 * both plain strings handled by one shared string adapter.
 */
package com.belbebex.mobileconsents.networking.response

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

internal class TextTranslationResponseJsonAdapter(moshi: Moshi) :
    JsonAdapter<TextTranslationResponse>() {
  /**
   * Index 0 is language and 1 is text, matching the branches in fromJson.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("language",
      "text")

  private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
      "language")

  /**
   * The label is 21 + 23 + 1 = 45 characters, the capacity given to buildString.
   */
  override fun toString(): String = buildString(45) {
      append("GeneratedJsonAdapter(").append("TextTranslationResponse").append(')')
    }

  override fun fromJson(reader: JsonReader): TextTranslationResponse {
    reader.beginObject()
    var language: String? = null
    var text: String? = null
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> {
            // An explicit null fails here, while an absent key fails at construction below; a
            // repeated key keeps its last value.
            language = stringAdapter.fromJson(reader)
                ?: throw Util.unexpectedNull("language", "language", reader)
        }
        1 -> {
            text = stringAdapter.fromJson(reader)
                ?: throw Util.unexpectedNull("text", "text", reader)
        }
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          // Skipping both name and value lets extra keys pass without breaking parsing.
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    return TextTranslationResponse(
        language = language ?: throw Util.missingProperty("language", "language", reader),
        text = text ?: throw Util.missingProperty("text", "text", reader)
    )
  }

  override fun toJson(writer: JsonWriter, value_: TextTranslationResponse?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("language")
    stringAdapter.toJson(writer, value_.language)
    writer.name("text")
    stringAdapter.toJson(writer, value_.text)
    writer.endObject()
  }
}
