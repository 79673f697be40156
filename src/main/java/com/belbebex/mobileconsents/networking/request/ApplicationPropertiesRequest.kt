/*
 * The operating system, id and name, copied field for field by ApplicationProperties.toRequest.
 */
package com.belbebex.mobileconsents.networking.request

data class ApplicationPropertiesRequest(
        val operatingSystem: String,
        val applicationId: String,
        val applicationName: String
)
