/*
 * Client id, client secret and solution id, stored as given.
 */
package com.belbebex.mobileconsents.models

data class MobileConsentCredentials(
    val clientId: String,
    val clientSecret: String,
    val solutionId: String
)
