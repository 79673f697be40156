package com.belbebex.mobileconsents.networking.request

import java.util.UUID

/** The consent as the consent API takes it. */
data class ConsentRequest(
        val userId: UUID,
        val solutionId: UUID,
        val solutionVersionId: UUID,
        val processingPurposes: List<ProcessingPurposeRequest>,
        val customData: List<CustomDataRequest>,
        val applicationProperties: ApplicationPropertiesRequest
)
