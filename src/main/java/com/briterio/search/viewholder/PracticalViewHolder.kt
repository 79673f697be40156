/*
 * Shows a practical page as a search result row with a fixed bundled thumbnail, so no Picasso
 * request is involved, and clicks open practical/<id>.
 */
package com.briterio.search.viewholder

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import com.briterio.base.CoreApp
import com.briterio.base.R
import com.briterio.practical.model.entity.Practical

class PracticalViewHolder(itemView: View) : ResultViewHolder(itemView) {

	init {
		subtitle.setText(R.string.search_item_type_page)
	}

	fun bind(`object`: Practical) {
		title.setText(`object`.title)

		icon.setImageResource(R.drawable.img_thumbs_practical_small)

		// open is called with a null third argument and, unlike the album, artist, playlist and
		// stage rows, no tracking parameter.
		itemView.setOnClickListener {
			val app = CoreApp.from(it.context)
			app.open(it.context, app.uriBuilder.setPath("practical/${`object`.id}").build(), null)
		}
	}

	companion object {
		fun from(context: Context, parentView: ViewGroup): PracticalViewHolder {
			return PracticalViewHolder(LayoutInflater.from(context).inflate(R.layout.search_li_result, parentView, false))
		}
	}
}
