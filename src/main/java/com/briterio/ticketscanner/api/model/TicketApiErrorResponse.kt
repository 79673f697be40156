/*
 * Carries an API error's type, message and related inputs.
 */
package com.briterio.ticketscanner.api.model

class TicketApiErrorResponse(
    val error_type: String?,
    val error_message: String?,
    val input: List<TicketApiInput>
)
