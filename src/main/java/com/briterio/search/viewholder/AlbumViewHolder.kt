/*
 * Shows an album as a search result row: from inflates the shared layout, the constructor fixes
 * the type subtitle, and each bind sets the name, thumbnail and click target.
 */
package com.briterio.search.viewholder

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import co.selrania.android.application.util.ScreenUtils

import com.briterio.albums.model.entity.Album
import com.briterio.base.CoreApp
import com.briterio.base.R
import com.squareup.picasso.Picasso

class AlbumViewHolder(itemView: View) : ResultViewHolder(itemView) {

	init {
		subtitle.setText(R.string.search_item_type_album)
	}

	fun bind(album: Album) {
		title.setText(album.name)

		val imageUrl = album.image?.getUrl(ScreenUtils.dp2px(icon.context, 48f).toInt())
		// Cancelled before either branch, so a load still pending from this recycled row's
		// previous item cannot land over the new image.
		Picasso.get().cancelRequest(icon)
		if (imageUrl == null) {
			Picasso.get().load(R.drawable.ico_menu_radio).into(icon)
		} else {
			Picasso.get().load(imageUrl).placeholder(R.drawable.ico_menu_radio).error(R.drawable.ico_menu_radio).into(icon)
		}

		// Set on every bind so the listener captures the album currently shown; it opens
		// albums/<id> with tracking=search.
		itemView.setOnClickListener {
			CoreApp
					.from(it.context)
					.open(it.context, CoreApp.from(it.context).uriBuilder.setPath("albums/${album.id}").setParam("tracking", "search").build())
		}
	}

	companion object {
		fun from(context: Context, parentView: ViewGroup): AlbumViewHolder {
			return AlbumViewHolder(LayoutInflater.from(context).inflate(R.layout.search_li_result, parentView, false))
		}
	}
}
