/*
 * Shows a music playlist as a search result row: bind sets its title, loads a thumbnail sized from
 * 48 dp of the item view's context, and points clicks at the playlist route.
 */
package com.briterio.search.viewholder

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import co.selrania.android.application.util.ScreenUtils

import com.briterio.base.CoreApp
import com.briterio.base.R
import com.briterio.base.model.model.MusicPlaylist
import com.squareup.picasso.Picasso

class PlaylistViewHolder(itemView: View) : ResultViewHolder(itemView) {

	init {
		subtitle.setText(R.string.search_item_type_playlist)
	}

	fun bind(playlist: MusicPlaylist) {
		title.setText(playlist.title)

		// A null image and a null URL both fall to the local radio icon, without the placeholder
		// step.
		val imageUrl = playlist.image?.getUrl(ScreenUtils.dp2px(itemView.context, 48f).toInt())
		if (imageUrl == null) {
			Picasso.get().load(R.drawable.ico_menu_radio).into(icon)
		} else {
			Picasso.get().cancelRequest(icon)
			Picasso.get().load(imageUrl).placeholder(R.drawable.ico_menu_radio).error(R.drawable.ico_menu_radio).into(icon)
		}

		// Opens playlists/<id> with tracking=search; the lambda captures this bind's playlist, so
		// a recycled row opens its new item.
		itemView.setOnClickListener {
			CoreApp
					.from(it.context)
					.open(it.context, CoreApp.from(it.context).uriBuilder.setPath("playlists/${playlist.id}").setParam("tracking", "search").build())
		}
	}

	companion object {
		fun from(context: Context, parentView: ViewGroup): PlaylistViewHolder {
			return PlaylistViewHolder(LayoutInflater.from(context).inflate(R.layout.search_li_result, parentView, false))
		}
	}
}
