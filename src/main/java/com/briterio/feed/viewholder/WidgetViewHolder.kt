/*
 * A bare RecyclerView holder that only keeps its item view and does no binding.
 */
package com.briterio.feed.viewholder

import android.view.View
import androidx.recyclerview.widget.RecyclerView

class WidgetViewHolder (itemView: View) : RecyclerView.ViewHolder(itemView)
