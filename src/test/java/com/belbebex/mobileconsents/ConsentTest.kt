/*
 * Checks Consent.toRequest: given a user id and application properties, it should build a
 * ConsentRequest with the solution and version ids, every processing purpose with its choice and
 * language, the custom data as name-value pairs and the properties as an
 * ApplicationPropertiesRequest.
 */
package com.belbebex.mobileconsents

import com.belbebex.mobileconsents.networking.request.ApplicationPropertiesRequest
import com.belbebex.mobileconsents.networking.request.ConsentRequest
import com.belbebex.mobileconsents.networking.request.CustomDataRequest
import com.belbebex.mobileconsents.networking.request.ProcessingPurposeRequest
import com.belbebex.mobileconsents.system.ApplicationProperties
import java.util.UUID
import org.junit.Assert.assertEquals
import org.junit.Test

class ConsentTest {

    @Test
    fun toRequestCarriesEveryChoiceAndTheApplication() {
        // Small, distinct UUIDs make each id easy to trace into the expected request.
        val userId = UUID(0, 1)
        val consent = Consent(
            consentSolutionId = UUID(0, 2),
            consentSolutionVersionId = UUID(0, 3),
            processingPurposes = listOf(ProcessingPurpose(UUID(0, 4), true, "en"), ProcessingPurpose(UUID(0, 5), false, "en")),
            customData = mapOf("email" to "fan@example.com", "ticket" to "42")
        )

        // The user id and application properties are passed in here rather than held by the
        // Consent.
        val request = consent.toRequest(userId, ApplicationProperties("Android 15", "com.briterio", "Briterio"))

        // The purpose id moves from the first argument to the last, and the order of both the
        // purposes and the map's entries, which mapOf keeps, is expected to carry into the
        // request.
        assertEquals(ConsentRequest(
            userId = userId,
            solutionId = UUID(0, 2),
            solutionVersionId = UUID(0, 3),
            processingPurposes = listOf(ProcessingPurposeRequest(true, "en", UUID(0, 4)), ProcessingPurposeRequest(false, "en", UUID(0, 5))),
            customData = listOf(CustomDataRequest("email", "fan@example.com"), CustomDataRequest("ticket", "42")),
            applicationProperties = ApplicationPropertiesRequest("Android 15", "com.briterio", "Briterio")
        ), request)
    }
}
