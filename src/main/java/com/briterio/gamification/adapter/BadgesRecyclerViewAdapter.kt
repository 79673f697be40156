/*
 * Feeds a fixed list of badges to a RecyclerView: each row gets a BadgeViewHolder from its
 * newInstance factory, filled with the badge at that row's position.
 */
package com.briterio.gamification.adapter

import android.view.ViewGroup

import androidx.recyclerview.widget.RecyclerView

import com.briterio.gamification.model.Badge
import com.briterio.gamification.model.Game
import com.briterio.gamification.viewholder.BadgeViewHolder

class BadgesRecyclerViewAdapter(val game: Game, val badges: List<Badge>) :
    RecyclerView.Adapter<BadgeViewHolder>() {

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): BadgeViewHolder {
        return BadgeViewHolder.newInstance(parent)
    }

    override fun onBindViewHolder(holder: BadgeViewHolder, position: Int) {
        // Positions run from zero to below getItemCount, so the index is valid as long as the list
        // stays the same.
        holder.bind(badges[position])
    }

    override fun getItemCount(): Int {
        return this.badges.size
    }
}
