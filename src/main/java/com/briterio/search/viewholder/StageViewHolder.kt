/*
 * Shows a stage as a search result row: the subtitle is set once, and each bind sets the name, a
 * 48 dp image with the empty-stage drawable as fallback, and a click route.
 */
package com.briterio.search.viewholder

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import co.selrania.android.application.util.ScreenUtils

import com.briterio.base.CoreApp
import com.briterio.base.R
import com.briterio.performers.model.database.entity.Stage
import com.squareup.picasso.Picasso

class StageViewHolder(itemView: View) : ResultViewHolder(itemView) {

	init {
		subtitle.setText(R.string.search_item_type_stage)
	}

	fun bind(stage: Stage) {
		title.setText(stage.name)

		val imageUrl = stage.image?.getUrl(ScreenUtils.dp2px(icon.context, 48f).toInt())
		// Cancelled before both branches, so an older load for this recycled row cannot overwrite
		// the image chosen now.
		Picasso.get().cancelRequest(icon)
		if (imageUrl == null) {
			Picasso.get().load(R.drawable.img_empty_stage).into(icon)
		} else {
			Picasso.get().load(imageUrl).placeholder(R.drawable.img_empty_stage).error(R.drawable.img_empty_stage).into(icon)
		}

		// Opens stages/<id> with tracking=search for the stage bound last.
		itemView.setOnClickListener {
			CoreApp
					.from(it.context)
					.open(it.context, CoreApp.from(it.context).uriBuilder.setPath("stages/${stage.id}").setParam("tracking", "search").build())
		}
	}

	companion object {
		fun from(context: Context, parentView: ViewGroup): StageViewHolder {
			return StageViewHolder(LayoutInflater.from(context).inflate(R.layout.search_li_result, parentView, false))
		}
	}
}
