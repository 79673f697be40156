/*
 * Converts the server-synced query state, just a checksum and a result, to and from JSON. A state
 * key sent with it is skipped as unknown, so an event-sync payload also parses here and loses its
 * state.
 */
package com.welredor.android.engine.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

internal class QueryState_StateSyncQueryStateJsonAdapter(moshi: Moshi) : JsonAdapter<QueryState.StateSyncQueryState>() {

    /**
     * Index 0 is checksum and 1 is result, matching the branches in fromJson.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("checksum", "result")

    private val stringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java, emptySet(), "checksum")

    private val booleanAdapter: JsonAdapter<Boolean?> = moshi.adapter(Boolean::class.javaPrimitiveType, emptySet(), "result")

    override fun toString(): String = "GeneratedJsonAdapter(QueryState.StateSyncQueryState)"

    override fun fromJson(reader: JsonReader): QueryState.StateSyncQueryState {
        var checksum: String? = null
        var result: Boolean? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> checksum = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("checksum", "checksum", reader)
                // A null result throws here; a missing one throws after endObject, so
                // {"checksum":"a"} fails with missingProperty for result.
                1 -> result = booleanAdapter.fromJson(reader) ?: throw Util.unexpectedNull("result", "result", reader)
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        return QueryState.StateSyncQueryState(
            checksum = checksum ?: throw Util.missingProperty("checksum", "checksum", reader),
            result = result ?: throw Util.missingProperty("result", "result", reader)
        )
    }

    override fun toJson(writer: JsonWriter, value_: QueryState.StateSyncQueryState?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("checksum")
        stringAdapter.toJson(writer, value_.checksum)
        writer.name("result")
        booleanAdapter.toJson(writer, value_.result)
        writer.endObject()
    }
}
