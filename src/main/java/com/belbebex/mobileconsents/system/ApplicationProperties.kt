/*
 * Describes the app by operating system, id and name; toRequest copies these three strings
 * unchanged into an ApplicationPropertiesRequest.
 */
package com.belbebex.mobileconsents.system

import com.belbebex.mobileconsents.networking.request.ApplicationPropertiesRequest

/** The application a consent is given in. */
data class ApplicationProperties(
    val operatingSystem: String,
    val applicationId: String,
    val applicationName: String
)

internal fun ApplicationProperties.toRequest(): ApplicationPropertiesRequest = ApplicationPropertiesRequest(
    operatingSystem = operatingSystem,
    applicationId = applicationId,
    applicationName = applicationName
)
