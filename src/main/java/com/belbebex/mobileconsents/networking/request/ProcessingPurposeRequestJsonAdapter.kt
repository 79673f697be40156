/*
 * Converts ProcessingPurposeRequest to and from a JSON object with the keys consentGiven, language
 * and universalConsentItemId. Each value goes through an adapter obtained from Moshi at
 * construction. fromJson collects fields into nullable locals in any key order and builds the
 * object only after the closing brace. toJson writes the keys in a fixed order. The property
 * consentItemId travels under the key universalConsentItemId, so errors name both.
 */
package com.belbebex.mobileconsents.networking.request

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.util.UUID

internal class ProcessingPurposeRequestJsonAdapter(moshi: Moshi) : JsonAdapter<ProcessingPurposeRequest>() {

    /**
     * Each key's position in this list is the number selectName returns, which matches the when
     * branches in fromJson.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("consentGiven", "language", "universalConsentItemId")

    private val booleanAdapter: JsonAdapter<Boolean?> = moshi.adapter(Boolean::class.javaPrimitiveType, emptySet(), "consentGiven")

    private val stringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java, emptySet(), "language")

    /**
     * Moshi has no built-in UUID adapter, so the Moshi passed in must supply one or construction
     * fails.
     */
    private val uuidAdapter: JsonAdapter<UUID?> = moshi.adapter(UUID::class.java, emptySet(), "consentItemId")

    override fun toString(): String = buildString(46) {
        append("GeneratedJsonAdapter").append("(").append("ProcessingPurposeRequest").append(")")
    }

    override fun fromJson(reader: JsonReader): ProcessingPurposeRequest {
        var consentGiven: Boolean? = null
        var language: String? = null
        var consentItemId: UUID? = null
        reader.beginObject()
        while (reader.hasNext()) {
            // A repeated key overwrites the earlier value, so {"language":"en","language":"da"}
            // yields da.
            when (reader.selectName(options)) {
                0 -> {
                    consentGiven = booleanAdapter.fromJson(reader)
                    // An explicit JSON null is rejected here, while an absent key is caught after
                    // the loop.
                    if (consentGiven == null) {
                        throw Util.unexpectedNull("consentGiven", "consentGiven", reader)
                    }
                }
                1 -> {
                    language = stringAdapter.fromJson(reader)
                    if (language == null) {
                        throw Util.unexpectedNull("language", "language", reader)
                    }
                }
                2 -> {
                    consentItemId = uuidAdapter.fromJson(reader)
                    if (consentItemId == null) {
                        throw Util.unexpectedNull("consentItemId", "universalConsentItemId", reader)
                    }
                }
                -1 -> {
                    // An unknown key is consumed as a name and then a value, so it is dropped
                    // without error.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // A key that was never read leaves its local null, and the elvis throws missingProperty;
        // for example, an object lacking universalConsentItemId fails on consentItemId.
        return ProcessingPurposeRequest(
                consentGiven = consentGiven ?: throw Util.missingProperty("consentGiven", "consentGiven", reader),
                language = language ?: throw Util.missingProperty("language", "language", reader),
                consentItemId = consentItemId ?: throw Util.missingProperty("consentItemId", "universalConsentItemId", reader)
        )
    }

    override fun toJson(writer: JsonWriter, value_: ProcessingPurposeRequest?) {
        // Null is refused rather than written, while wrapping this adapter with nullSafe() writes
        // JSON null instead.
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("consentGiven")
        booleanAdapter.toJson(writer, value_.consentGiven)
        writer.name("language")
        stringAdapter.toJson(writer, value_.language)
        writer.name("universalConsentItemId")
        uuidAdapter.toJson(writer, value_.consentItemId)
        writer.endObject()
    }
}
