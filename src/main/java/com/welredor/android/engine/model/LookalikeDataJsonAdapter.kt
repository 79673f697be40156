/*
 * Converts LookalikeData, which holds one required models list, to and from JSON; each list
 * element goes through whatever adapter Moshi has for LookalikeData.Model.
 */
package com.welredor.android.engine.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util

internal class LookalikeDataJsonAdapter(moshi: Moshi) : JsonAdapter<LookalikeData>() {

    private val options: JsonReader.Options = JsonReader.Options.of("models")

    private val modelsAdapter: JsonAdapter<List<LookalikeData.Model>?> =
        moshi.adapter(Types.newParameterizedType(List::class.java, LookalikeData.Model::class.java), emptySet(), "models")

    override fun toString(): String = "GeneratedJsonAdapter(LookalikeData)"

    override fun fromJson(reader: JsonReader): LookalikeData {
        var models: List<LookalikeData.Model>? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                // "models": null throws unexpectedNull immediately, while an empty array [] is
                // accepted as an empty list.
                0 -> models = modelsAdapter.fromJson(reader) ?: throw Util.unexpectedNull("models", "models", reader)
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // A body without models, such as {}, throws missingProperty once the whole object has been
        // consumed.
        return LookalikeData(models = models ?: throw Util.missingProperty("models", "models", reader))
    }

    override fun toJson(writer: JsonWriter, value_: LookalikeData?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("models")
        modelsAdapter.toJson(writer, value_.models)
        writer.endObject()
    }
}
