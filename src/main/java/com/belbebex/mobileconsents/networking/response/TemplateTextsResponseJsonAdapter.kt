/*
 * Reads and writes TemplateTextsResponse objects as JSON with Moshi, mapping each of twelve object
 * keys to a list of TextTranslationResponse entries. fromJson walks the object once, matching each
 * key against the options table by index and handing the value to one of two list adapters, then
 * builds the response after the closing brace. The first nine keys are required and reject null,
 * while the last three may be null or absent. toJson writes the same twelve keys back in the same
 * order through the same adapters.
 */
package com.belbebex.mobileconsents.networking.response

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util

internal class TemplateTextsResponseJsonAdapter(moshi: Moshi) :
    JsonAdapter<TemplateTextsResponse>() {
  /**
   * The order of these names fixes the indexes that selectName returns, so branch 0 in fromJson is
   * acceptAllButton and branch 11 is readMoreScreenHeader; inserting or reordering a name here
   * shifts every branch below.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("acceptAllButton",
      "rejectAllButton", "acceptSelectedButton", "savePreferencesButton", "privacyCenterTitle",
      "privacyPreferencesTabLabel", "privacyCenterButton", "poweredByCoiLabel",
      "consentPreferencesLabel", "requiredTableSectionHeader", "optionalTableSectionHeader",
      "readMoreScreenHeader")

  /**
   * Decodes the nine required lists; fromJson treats a null result from it as an error.
   */
  private val listOfTextTranslationResponseAdapter:
      JsonAdapter<List<TextTranslationResponse>> = moshi.adapter(Types.newParameterizedType(List::class.java, TextTranslationResponse::class.java), emptySet(), "acceptAllButton")

  /**
   * Built for the same list type as the adapter above, but fromJson keeps whatever it returns,
   * including null, for the last three keys.
   */
  private val nullableListOfTextTranslationResponseAdapter:
      JsonAdapter<List<TextTranslationResponse>> = moshi.adapter(Types.newParameterizedType(List::class.java, TextTranslationResponse::class.java), emptySet(), "requiredTableSectionHeader")

  /**
   * The label is 21 + 21 + 1 = 43 characters, matching the capacity passed to buildString.
   */
  override fun toString(): String = buildString(43) {
      append("GeneratedJsonAdapter(").append("TemplateTextsResponse").append(')')
    }

  override fun fromJson(reader: JsonReader): TemplateTextsResponse {
    reader.beginObject()
    // Each slot stays null until its key is read, so a null after the loop means the key never
    // appeared; a repeated key overwrites the earlier value.
    var acceptAllButton: List<TextTranslationResponse>? = null
    var rejectAllButton: List<TextTranslationResponse>? = null
    var acceptSelectedButton: List<TextTranslationResponse>? = null
    var savePreferencesButton: List<TextTranslationResponse>? = null
    var privacyCenterTitle: List<TextTranslationResponse>? = null
    var privacyPreferencesTabLabel: List<TextTranslationResponse>? = null
    var privacyCenterButton: List<TextTranslationResponse>? = null
    var poweredByCoiLabel: List<TextTranslationResponse>? = null
    var consentPreferencesLabel: List<TextTranslationResponse>? = null
    var requiredTableSectionHeader: List<TextTranslationResponse>? = null
    var optionalTableSectionHeader: List<TextTranslationResponse>? = null
    var readMoreScreenHeader: List<TextTranslationResponse>? = null
    while (reader.hasNext()) {
      // selectName returns the key's index in options, or -1 for a name not in the table.
      when (reader.selectName(options)) {
        0 -> {
            // An explicit JSON null for a required key fails at once with unexpectedNull, which is
            // a different error from the missingProperty raised later for an absent key.
            acceptAllButton = listOfTextTranslationResponseAdapter.fromJson(reader)
                ?: throw Util.unexpectedNull("acceptAllButton", "acceptAllButton", reader)
        }
        1 -> {
            rejectAllButton = listOfTextTranslationResponseAdapter.fromJson(reader)
                ?: throw Util.unexpectedNull("rejectAllButton", "rejectAllButton", reader)
        }
        2 -> {
            acceptSelectedButton = listOfTextTranslationResponseAdapter.fromJson(reader)
                ?: throw Util.unexpectedNull("acceptSelectedButton", "acceptSelectedButton",
                reader)
        }
        3 -> {
            savePreferencesButton = listOfTextTranslationResponseAdapter.fromJson(reader)
                ?: throw Util.unexpectedNull("savePreferencesButton", "savePreferencesButton",
                reader)
        }
        4 -> {
            privacyCenterTitle =
                listOfTextTranslationResponseAdapter.fromJson(reader)
                    ?: throw Util.unexpectedNull("privacyCenterTitle", "privacyCenterTitle", reader)
        }
        5 -> {
            privacyPreferencesTabLabel =
                listOfTextTranslationResponseAdapter.fromJson(reader)
                    ?: throw Util.unexpectedNull("privacyPreferencesTabLabel",
                        "privacyPreferencesTabLabel", reader)
        }
        6 -> {
            privacyCenterButton =
                listOfTextTranslationResponseAdapter.fromJson(reader)
                    ?: throw Util.unexpectedNull("privacyCenterButton", "privacyCenterButton",
                        reader)
        }
        7 -> {
            poweredByCoiLabel =
                listOfTextTranslationResponseAdapter.fromJson(reader)
                    ?: throw Util.unexpectedNull("poweredByCoiLabel", "poweredByCoiLabel", reader)
        }
        8 -> {
            consentPreferencesLabel =
                listOfTextTranslationResponseAdapter.fromJson(reader)
                    ?: throw Util.unexpectedNull("consentPreferencesLabel",
                        "consentPreferencesLabel", reader)
        }
        9 -> {
            // For the three optional keys a JSON null and a missing key both leave the property
            // null.
            requiredTableSectionHeader =
                nullableListOfTextTranslationResponseAdapter.fromJson(reader)
        }
        10 -> {
            optionalTableSectionHeader =
                nullableListOfTextTranslationResponseAdapter.fromJson(reader)
        }
        11 -> {
            readMoreScreenHeader =
                nullableListOfTextTranslationResponseAdapter.fromJson(reader)
        }
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          // Both the name and its value are skipped so the reader lands on the next key; an
          // unknown key holding a nested object or array is skipped whole.
          reader.skipValue()
        }
      }
    }
    // The closing brace is consumed before validation, so a missing-property error is only
    // reported after the whole object has been read.
    reader.endObject()
    // Example: an object with all nine required keys but no readMoreScreenHeader yields a response
    // whose readMoreScreenHeader is null; leaving out acceptAllButton instead throws
    // missingProperty for that name.
    return TemplateTextsResponse(
        acceptAllButton = acceptAllButton ?: throw Util.missingProperty("acceptAllButton",
            "acceptAllButton", reader),
        rejectAllButton = rejectAllButton ?: throw Util.missingProperty("rejectAllButton",
            "rejectAllButton", reader),
        acceptSelectedButton = acceptSelectedButton ?: throw Util.missingProperty("acceptSelectedButton",
            "acceptSelectedButton", reader),
        savePreferencesButton = savePreferencesButton ?: throw Util.missingProperty("savePreferencesButton",
            "savePreferencesButton", reader),
        privacyCenterTitle = privacyCenterTitle ?: throw Util.missingProperty("privacyCenterTitle",
            "privacyCenterTitle", reader),
        privacyPreferencesTabLabel = privacyPreferencesTabLabel
            ?: throw Util.missingProperty("privacyPreferencesTabLabel",
            "privacyPreferencesTabLabel", reader),
        privacyCenterButton = privacyCenterButton ?: throw Util.missingProperty("privacyCenterButton", "privacyCenterButton", reader),
        poweredByCoiLabel = poweredByCoiLabel ?: throw Util.missingProperty("poweredByCoiLabel", "poweredByCoiLabel", reader),
        consentPreferencesLabel = consentPreferencesLabel
            ?: throw Util.missingProperty("consentPreferencesLabel", "consentPreferencesLabel",
            reader),
        requiredTableSectionHeader = requiredTableSectionHeader,
        optionalTableSectionHeader = optionalTableSectionHeader,
        readMoreScreenHeader = readMoreScreenHeader
    )
  }

  override fun toJson(writer: JsonWriter, value_: TemplateTextsResponse?) {
    // A null value is only handled when this adapter is wrapped with nullSafe, which writes the
    // null itself before this method is reached.
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    // Keys are written in the same order as options, each name before its value, so the output can
    // be read back by fromJson.
    writer.name("acceptAllButton")
    listOfTextTranslationResponseAdapter.toJson(writer, value_.acceptAllButton)
    writer.name("rejectAllButton")
    listOfTextTranslationResponseAdapter.toJson(writer, value_.rejectAllButton)
    writer.name("acceptSelectedButton")
    listOfTextTranslationResponseAdapter.toJson(writer, value_.acceptSelectedButton)
    writer.name("savePreferencesButton")
    listOfTextTranslationResponseAdapter.toJson(writer, value_.savePreferencesButton)
    writer.name("privacyCenterTitle")
    listOfTextTranslationResponseAdapter.toJson(writer, value_.privacyCenterTitle)
    writer.name("privacyPreferencesTabLabel")
    listOfTextTranslationResponseAdapter.toJson(writer, value_.privacyPreferencesTabLabel)
    writer.name("privacyCenterButton")
    listOfTextTranslationResponseAdapter.toJson(writer, value_.privacyCenterButton)
    writer.name("poweredByCoiLabel")
    listOfTextTranslationResponseAdapter.toJson(writer, value_.poweredByCoiLabel)
    writer.name("consentPreferencesLabel")
    listOfTextTranslationResponseAdapter.toJson(writer, value_.consentPreferencesLabel)
    writer.name("requiredTableSectionHeader")
    // The optional lists are passed on even when null, leaving how a null is written to the
    // nullable adapter and the writer.
    nullableListOfTextTranslationResponseAdapter.toJson(writer,
        value_.requiredTableSectionHeader)
    writer.name("optionalTableSectionHeader")
    nullableListOfTextTranslationResponseAdapter.toJson(writer,
        value_.optionalTableSectionHeader)
    writer.name("readMoreScreenHeader")
    nullableListOfTextTranslationResponseAdapter.toJson(writer, value_.readMoreScreenHeader)
    writer.endObject()
  }
}
