/*
 * Reads and writes TokenRequest as a JSON object with the keys client_id, client_secret and
 * grant_type, using one String adapter for all three values. fromJson gathers values into locals
 * in any key order and constructs the request only after the object closes. An absent or null key
 * therefore fails before any TokenRequest exists. toJson emits the keys in a fixed order.
 */
package com.belbebex.mobileconsents.networking.request

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

internal class TokenRequestJsonAdapter(moshi: Moshi) : JsonAdapter<TokenRequest>() {

    /**
     * selectName returns the position of the matched key in this list, matching when branches 0 to
     * 2, or -1 for any other key.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("client_id", "client_secret", "grant_type")

    /**
     * A single adapter instance serves all three fields because they share the String type.
     */
    private val stringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java, emptySet(), "clientId")

    override fun toString(): String = buildString(34) {
        append("GeneratedJsonAdapter").append("(").append("TokenRequest").append(")")
    }

    override fun fromJson(reader: JsonReader): TokenRequest {
        var clientId: String? = null
        var clientSecret: String? = null
        var grantType: String? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> {
                    clientId = stringAdapter.fromJson(reader)
                    // An explicit JSON null throws unexpectedNull at once; for example,
                    // {"client_id":null} fails here, naming both clientId and client_id.
                    if (clientId == null) {
                        throw Util.unexpectedNull("clientId", "client_id", reader)
                    }
                }
                1 -> {
                    clientSecret = stringAdapter.fromJson(reader)
                    if (clientSecret == null) {
                        throw Util.unexpectedNull("clientSecret", "client_secret", reader)
                    }
                }
                2 -> {
                    grantType = stringAdapter.fromJson(reader)
                    if (grantType == null) {
                        throw Util.unexpectedNull("grantType", "grant_type", reader)
                    }
                }
                -1 -> {
                    // Unrecognised keys are skipped name and value alike, so extra fields are
                    // ignored.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // Absent keys throw missingProperty; with only client_id and grant_type present, this
        // fails on clientSecret.
        return TokenRequest(
                clientId = clientId  ?: throw Util.missingProperty("clientId", "client_id", reader),
                clientSecret = clientSecret ?: throw Util.missingProperty("clientSecret", "client_secret", reader),
                grantType = grantType ?: throw Util.missingProperty("grantType", "grant_type", reader)
        )
    }

    override fun toJson(writer: JsonWriter, value_: TokenRequest?) {
        // Writing null is refused, while wrapping the adapter with nullSafe() emits JSON null
        // instead.
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("client_id")
        stringAdapter.toJson(writer, value_.clientId)
        writer.name("client_secret")
        stringAdapter.toJson(writer, value_.clientSecret)
        writer.name("grant_type")
        stringAdapter.toJson(writer, value_.grantType)
        writer.endObject()
    }
}
