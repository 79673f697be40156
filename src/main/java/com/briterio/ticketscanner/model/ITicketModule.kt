/*
 * Declares handling of a typed code, answered through a Ticket-or-Exception callback.
 */
package com.briterio.ticketscanner.model

import com.briterio.ticket.Ticket
import com.briterio.ticket.TicketType

interface ITicketModule {
    fun handleTicketData(
        type: TicketType,
        code: Any?,
        callback: (Ticket?, Exception?) -> Unit
    )
}
