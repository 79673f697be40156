/*
 * Converts the device-side query state (checksum, opaque state and result) to and from JSON.
 * checksum and result are required, while state takes any JSON value, including null, and is kept
 * without being interpreted.
 */
package com.welredor.android.engine.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

internal class QueryState_EventSyncQueryStateJsonAdapter(moshi: Moshi) : JsonAdapter<QueryState.EventSyncQueryState>() {

    private val options: JsonReader.Options = JsonReader.Options.of("checksum", "state", "result")

    private val stringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java, emptySet(), "checksum")

    /**
     * Moshi's Any adapter reads objects as maps, arrays as lists and numbers as Double, and writes
     * them back the same way, so state keeps its structure; a counter of 3 comes back as 3.0.
     */
    private val anyAdapter: JsonAdapter<Any?> = moshi.adapter(Any::class.java, emptySet(), "state")

    /**
     * The primitive boolean adapter rejects a JSON string such as "true" for result.
     */
    private val booleanAdapter: JsonAdapter<Boolean?> = moshi.adapter(Boolean::class.javaPrimitiveType, emptySet(), "result")

    override fun toString(): String = "GeneratedJsonAdapter(QueryState.EventSyncQueryState)"

    override fun fromJson(reader: JsonReader): QueryState.EventSyncQueryState {
        var checksum: String? = null
        var state: Any? = null
        var result: Boolean? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> checksum = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("checksum", "checksum", reader)
                1 -> state = anyAdapter.fromJson(reader)
                2 -> result = booleanAdapter.fromJson(reader) ?: throw Util.unexpectedNull("result", "result", reader)
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // state stays null both when the key is missing and when it is JSON null; the two cases
        // end up the same.
        return QueryState.EventSyncQueryState(
            checksum = checksum ?: throw Util.missingProperty("checksum", "checksum", reader),
            state = state,
            result = result ?: throw Util.missingProperty("result", "result", reader)
        )
    }

    override fun toJson(writer: JsonWriter, value_: QueryState.EventSyncQueryState?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("checksum")
        stringAdapter.toJson(writer, value_.checksum)
        writer.name("state")
        anyAdapter.toJson(writer, value_.state)
        writer.name("result")
        booleanAdapter.toJson(writer, value_.result)
        writer.endObject()
    }
}
