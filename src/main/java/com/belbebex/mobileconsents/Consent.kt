/*
 * Converts a Consent into the ConsentRequest payload that sends one user's choices.
 */
package com.belbebex.mobileconsents

import com.belbebex.mobileconsents.networking.request.ConsentRequest
import com.belbebex.mobileconsents.networking.request.CustomDataRequest
import com.belbebex.mobileconsents.system.ApplicationProperties
import com.belbebex.mobileconsents.system.toRequest
import java.util.UUID

/**
 * Both lists are mapped element by element, so their order and count carry over to the request
 * unchanged, while the user ID is supplied by the caller rather than the consent.
 */
fun Consent.toRequest(userId: UUID, applicationProperties: ApplicationProperties): ConsentRequest = ConsentRequest(
    userId = userId,
    solutionId = this.consentSolutionId,
    solutionVersionId = this.consentSolutionVersionId,
    processingPurposes = this.processingPurposes.map { it.toRequest() },
    customData = this.customData.map { CustomDataRequest(key = it.key, value = it.value) },
    applicationProperties = applicationProperties.toRequest()
)
