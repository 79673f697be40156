/*
 * One plain holder serves every schedule item type; it adds nothing to ViewHolder.
 */
package com.briterio.schedule.view.scheduleview

import android.view.View

import androidx.recyclerview.widget.RecyclerView

class MyViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView)
