/*
 * Shows an artist as a search result row, using the base class's 64 dp imgWidth for the image URL
 * and the artist placeholder when no image exists.
 */
package com.briterio.search.viewholder

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import com.briterio.base.CoreApp
import com.briterio.base.R
import com.briterio.performers.model.database.entity.Artist
import com.squareup.picasso.Picasso

class ArtistViewHolder(itemView: View) : ResultViewHolder(itemView) {

	init {
		subtitle.setText(R.string.search_item_type_artist)
	}

	fun bind(artist: Artist) {
		title.setText(artist.name)

		val imageUrl = artist.image?.getUrl(imgWidth)
		// Here cancelRequest runs only when a URL is present; the no-image branch goes straight to
		// loading the local drawable.
		if (imageUrl == null) {
			Picasso.get().load(R.drawable.img_thumbs_artist_big).into(icon)
		} else {
			Picasso.get().cancelRequest(icon)
			Picasso.get().load(imageUrl).placeholder(R.drawable.img_thumbs_artist_big).error(R.drawable.img_thumbs_artist_big).into(icon)
		}

		// Rebound each time so the click opens artists/<id> for the artist currently shown, with
		// tracking=search.
		itemView.setOnClickListener {
			CoreApp
					.from(it.context)
					.open(it.context, CoreApp.from(it.context).uriBuilder.setPath("artists/${artist.id}").setParam("tracking", "search").build())
		}
	}

	companion object {
		fun from(context: Context, parentView: ViewGroup): ArtistViewHolder {
			return ArtistViewHolder(LayoutInflater.from(context).inflate(R.layout.search_li_result, parentView, false))
		}
	}
}
