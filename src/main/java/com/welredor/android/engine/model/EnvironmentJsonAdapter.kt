/*
 * Converts Environment to and from a JSON object with the keys session, all and s2s, using Moshi.
 * fromJson accepts the keys in any order, leaves absent ones null and skips unknown ones. toJson
 * writes the three fields in a fixed order; how null values appear depends on the writer's
 * serializeNulls setting. Each nested map type gets its own delegate adapter, built once from the
 * Moshi instance.
 */
package com.welredor.android.engine.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types

internal class EnvironmentJsonAdapter(moshi: Moshi) : JsonAdapter<Environment>() {

    /**
     * Indexes 0, 1 and 2 match the when branches in fromJson; reordering these strings would route
     * values into the wrong field.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("session", "all", "s2s")

    private val stringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java, emptySet(), "session")

    private val allAdapter: JsonAdapter<Map<String, Map<String, Boolean>>?> = moshi.adapter(
        Types.newParameterizedType(Map::class.java, String::class.java, Types.newParameterizedType(Map::class.java, String::class.java, Boolean::class.javaObjectType)),
        emptySet(), "all"
    )

    private val s2sAdapter: JsonAdapter<Map<String, Map<String, Map<String, Double>>>?> = moshi.adapter(
        Types.newParameterizedType(
            Map::class.java, String::class.java,
            Types.newParameterizedType(Map::class.java, String::class.java, Types.newParameterizedType(Map::class.java, String::class.java, Double::class.javaObjectType))
        ),
        emptySet(), "s2s"
    )

    override fun toString(): String = "GeneratedJsonAdapter(Environment)"

    override fun fromJson(reader: JsonReader): Environment {
        var session: String? = null
        var all: Map<String, Map<String, Boolean>>? = null
        var s2s: Map<String, Map<String, Map<String, Double>>>? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                // No field here is required: a JSON null or a missing key simply leaves the value
                // null.
                0 -> session = stringAdapter.fromJson(reader)
                1 -> all = allAdapter.fromJson(reader)
                2 -> s2s = s2sAdapter.fromJson(reader)
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        return Environment(session, all, s2s)
    }

    override fun toJson(writer: JsonWriter, value_: Environment?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("session")
        stringAdapter.toJson(writer, value_.session)
        writer.name("all")
        allAdapter.toJson(writer, value_.all)
        writer.name("s2s")
        s2sAdapter.toJson(writer, value_.s2s)
        writer.endObject()
    }
}
