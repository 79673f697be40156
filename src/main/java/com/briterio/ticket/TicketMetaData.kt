/*
 * Holds one titled value shown for a ticket, with an optional item link.
 */
package com.briterio.ticket

import com.briterio.edition.model.database.entity.ItemLink

class TicketMetaData(val title: String?, val value: String?, val link: ItemLink?)
