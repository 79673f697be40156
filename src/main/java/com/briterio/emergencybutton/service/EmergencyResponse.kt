/*
 * Wraps the reply to an emergency-create request, whose payload sits in a nullable data field.
 */
package com.briterio.emergencybutton.service

data class EmergencyResponse(
    val data: EmergencyResponseData?
)
