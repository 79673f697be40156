/*
 * Shows a fixed list of tickets in a RecyclerView: each row comes from TicketViewHolder.create,
 * and the ticket at that row's position is passed to the holder's list item view.
 */
package com.briterio.ticketscanner.view.adapter

import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.briterio.ticket.Ticket

class TicketAdapter(private var tickets: List<Ticket>) :
    RecyclerView.Adapter<TicketViewHolder>() {

    override fun getItemCount(): Int = tickets.size

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) = TicketViewHolder.create(parent)

    override fun onBindViewHolder(holder: TicketViewHolder, position: Int) {
        holder.ticketListItem.bind(tickets[position])
    }
}
