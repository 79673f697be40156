/*
 * Converts one lookalike model, an id with a map of weights, to and from JSON. Both keys are
 * required, and unknown keys are skipped.
 */
package com.welredor.android.engine.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util

internal class LookalikeData_ModelJsonAdapter(moshi: Moshi) : JsonAdapter<LookalikeData.Model>() {

    private val options: JsonReader.Options = JsonReader.Options.of("id", "weights")

    private val stringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java, emptySet(), "id")

    /**
     * javaObjectType asks for boxed Double values, which a Map needs; a whole number such as 2
     * arrives as 2.0.
     */
    private val weightsAdapter: JsonAdapter<Map<String, Double>?> =
        moshi.adapter(Types.newParameterizedType(Map::class.java, String::class.java, Double::class.javaObjectType), emptySet(), "weights")

    override fun toString(): String = "GeneratedJsonAdapter(LookalikeData.Model)"

    override fun fromJson(reader: JsonReader): LookalikeData.Model {
        var id: String? = null
        var weights: Map<String, Double>? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                // A null id or null weights fails on the spot, and the error names the JSON path
                // taken from the reader.
                0 -> id = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("id", "id", reader)
                1 -> weights = weightsAdapter.fromJson(reader) ?: throw Util.unexpectedNull("weights", "weights", reader)
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // Example: {"id":"m1","weights":{"7":0.5}} gives Model(id = m1, weights = {7=0.5});
        // leaving out weights throws missingProperty.
        return LookalikeData.Model(
            id = id ?: throw Util.missingProperty("id", "id", reader),
            weights = weights ?: throw Util.missingProperty("weights", "weights", reader)
        )
    }

    override fun toJson(writer: JsonWriter, value_: LookalikeData.Model?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("id")
        stringAdapter.toJson(writer, value_.id)
        writer.name("weights")
        weightsAdapter.toJson(writer, value_.weights)
        writer.endObject()
    }
}
