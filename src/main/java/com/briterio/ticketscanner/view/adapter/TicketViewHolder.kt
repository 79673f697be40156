/*
 * Creates and holds ticket rows for a RecyclerView. create inflates the row layout without
 * attaching it to the parent, and ticketListItem casts the row's root view to TicketListItem, so
 * the root of that layout must be of that type.
 */
package com.briterio.ticketscanner.view.adapter

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.briterio.ticketscanner.R
import com.briterio.ticketscanner.view.TicketListItem

class TicketViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {

    companion object {
        fun create(parent: ViewGroup): TicketViewHolder {
            val view: View = LayoutInflater.from(parent.context)
                .inflate(R.layout.ticketscanner_li_ticket, parent, false)
            return TicketViewHolder(view)
        }
    }

    val ticketListItem: TicketListItem
        get() = itemView as TicketListItem
}
