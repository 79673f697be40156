/*
 * Wraps the ticket list that the API returns in a data field.
 */
package com.briterio.ticketscanner.api.model

data class TicketListApiResponse(
    val data: ArrayList<TicketApiResponse>
)
