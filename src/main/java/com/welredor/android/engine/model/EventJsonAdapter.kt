/*
 * Converts Event to and from JSON, mapping sessionId and viewId to the keys session_id and
 * view_id. name and time are required: a JSON null throws at once, and a missing key throws after
 * the object is read. sessionId and viewId may be absent or null. A missing properties key becomes
 * an empty map, while an explicit null for properties throws.
 */
package com.welredor.android.engine.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util

internal class EventJsonAdapter(moshi: Moshi) : JsonAdapter<Event>() {

    /**
     * The index order, from name at 0 to properties at 4, must match the when branches in
     * fromJson.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("name", "time", "session_id", "view_id", "properties")

    private val stringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java, emptySet(), "name")

    private val longAdapter: JsonAdapter<Long?> = moshi.adapter(Long::class.javaPrimitiveType, emptySet(), "time")

    private val propertiesAdapter: JsonAdapter<Map<String, Any?>?> =
        moshi.adapter(Types.newParameterizedType(Map::class.java, String::class.java, Any::class.java), emptySet(), "properties")

    override fun toString(): String = "GeneratedJsonAdapter(Event)"

    override fun fromJson(reader: JsonReader): Event {
        var name: String? = null
        var time: Long? = null
        var sessionId: String? = null
        var viewId: String? = null
        var properties: Map<String, Any?>? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> name = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("name", "name", reader)
                1 -> time = longAdapter.fromJson(reader) ?: throw Util.unexpectedNull("time", "time", reader)
                // One stringAdapter serves name, session_id and view_id; only name treats null as
                // an error.
                2 -> sessionId = stringAdapter.fromJson(reader)
                3 -> viewId = stringAdapter.fromJson(reader)
                // Values are read as Any?, so nested JSON arrives as Moshi's default lists, maps,
                // strings, doubles and booleans.
                4 -> properties = propertiesAdapter.fromJson(reader) ?: throw Util.unexpectedNull("properties", "properties", reader)
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // Example: {"name":"view","time":5} yields sessionId null, viewId null and an empty
        // properties map.
        return Event(
            name = name ?: throw Util.missingProperty("name", "name", reader),
            time = time ?: throw Util.missingProperty("time", "time", reader),
            sessionId = sessionId,
            viewId = viewId,
            properties = properties ?: emptyMap()
        )
    }

    override fun toJson(writer: JsonWriter, value_: Event?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("name")
        stringAdapter.toJson(writer, value_.name)
        writer.name("time")
        longAdapter.toJson(writer, value_.time)
        writer.name("session_id")
        stringAdapter.toJson(writer, value_.sessionId)
        writer.name("view_id")
        stringAdapter.toJson(writer, value_.viewId)
        writer.name("properties")
        propertiesAdapter.toJson(writer, value_.properties)
        writer.endObject()
    }
}
