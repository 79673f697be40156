/*
 * Checks that the networking request and response models write and read JSON under the API's field
 * names, through a Moshi instance that adds only a UUID adapter. The round-trip helper compares
 * the written string and the read-back object, so field order and each name must match exactly.
 * Two further tests cover a template-texts payload without its optional headers and a token
 * response missing a required field.
 */
package com.belbebex.mobileconsents.networking

import com.belbebex.mobileconsents.TextTranslation
import com.belbebex.mobileconsents.networking.request.ProcessingPurposeRequest
import com.belbebex.mobileconsents.networking.request.TokenRequest
import com.belbebex.mobileconsents.networking.response.TemplateTextsResponse
import com.belbebex.mobileconsents.networking.response.TokenResponse
import com.belbebex.mobileconsents.networking.response.toDomain
import com.squareup.moshi.FromJson
import com.squareup.moshi.JsonDataException
import com.squareup.moshi.Moshi
import com.squareup.moshi.ToJson
import java.util.UUID
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertThrows
import org.junit.Test

/** The networking models travel through their generated Moshi adapters under the API's names. */
class NetworkingModelsJsonTest {

    /**
     * Moshi has no built-in UUID adapter, so this one writes a UUID as its canonical string form
     * and parses it back.
     */
    private val moshi = Moshi.Builder()
        .add(object {
            @ToJson fun toJson(uuid: UUID): String = uuid.toString()
            @FromJson fun fromJson(uuid: String): UUID = UUID.fromString(uuid)
        })
        .build()

    /**
     * Reified T lets T::class.java pick the adapter, and the read-back check relies on the models'
     * equals.
     */
    private inline fun <reified T> assertRoundTrip(value: T, json: String) {
        val adapter = moshi.adapter(T::class.java)
        assertEquals(json, adapter.toJson(value))
        assertEquals(value, adapter.fromJson(json))
    }

    @Test
    fun tokenAndPurposeModelsRoundTripUnderTheApisNames() {
        assertRoundTrip(TokenRequest("id", "secret", "client_credentials"),
            """{"client_id":"id","client_secret":"secret","grant_type":"client_credentials"}""")
        assertRoundTrip(TokenResponse("Bearer", "abc", 3600),
            """{"token_type":"Bearer","access_token":"abc","expires_in":3600}""")
        // UUID(0, 7) has high bits 0 and low bits 7, so it prints as all zero digits ending in 7.
        assertRoundTrip(ProcessingPurposeRequest(true, "en", UUID(0, 7)),
            """{"consentGiven":true,"language":"en","universalConsentItemId":"00000000-0000-0000-0000-000000000007"}""")
    }

    @Test
    fun templateTextsRoundTripWithoutTheOptionalHeaders() {
        val required = listOf("acceptAllButton", "rejectAllButton", "acceptSelectedButton", "savePreferencesButton",
            "privacyCenterTitle", "privacyPreferencesTabLabel", "privacyCenterButton", "poweredByCoiLabel",
            "consentPreferencesLabel")
        // Each required key gets a one-element list whose text is the key itself, e.g.
        // "rejectAllButton":[{"language":"en","text":"rejectAllButton"}].
        val json = required.joinToString(",", "{", "}") { """"$it":[{"language":"en","text":"$it"}]""" }
        val adapter = moshi.adapter(TemplateTextsResponse::class.java)

        val texts = adapter.fromJson(json)!!
        assertEquals(TextTranslation("en", "rejectAllButton"), texts.rejectAllButton.single().toDomain())
        assertNull(texts.readMoreScreenHeader)
        // Writing the parsed object must reproduce the input, so the absent optional headers stay
        // absent instead of appearing as null.
        assertEquals(json, adapter.toJson(texts))
    }

    @Test
    fun aMissingRequiredFieldIsRejected() {
        val error = assertThrows(JsonDataException::class.java) {
            moshi.adapter(TokenResponse::class.java).fromJson("""{"token_type":"Bearer","access_token":"abc"}""")
        }
        assertEquals("Required value 'expiresIn' (JSON name 'expires_in') missing at \$", error.message)
    }
}
