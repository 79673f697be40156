package com.belbebex.mobileconsents

import com.belbebex.mobileconsents.networking.request.ProcessingPurposeRequest
import java.util.UUID

/** A user's choices for one version of a consent solution. */
data class Consent(
    val consentSolutionId: UUID,
    val consentSolutionVersionId: UUID,
    val processingPurposes: List<ProcessingPurpose>,
    val customData: Map<String, String>
)

/** Whether consent was given for one consent item, in the language it was shown in. */
data class ProcessingPurpose(
    val consentItemId: UUID,
    val consentGiven: Boolean,
    val language: String
)

internal fun ProcessingPurpose.toRequest(): ProcessingPurposeRequest = ProcessingPurposeRequest(
    consentGiven = consentGiven,
    language = language,
    consentItemId = consentItemId
)
