/*
 * Describes one ticket as the API returns it: the code and its type, state, display flags, query
 * pairs and metadata lists.
 */
package com.briterio.ticketscanner.api.model

import com.briterio.ticket.TicketMetaData

class TicketApiResponse(
    val id: String?,
    val code: String?,
    val code_type: String,
    val ticket_type_identifier: String?,
    val email: String?,
    val state: String?,
    val hide_code: Boolean = false,
    val should_refresh:Boolean = false,
    val show_custom_description:Boolean = false,
    val show_code_animation: Boolean = false,
    val show_code_time: Boolean = false,
    val query:HashMap<String,String>? = null,
    val validation_fields: List<String>?,
    val meta_list: List<TicketMetaData>,
    val meta_detail: List<TicketMetaData>
)
