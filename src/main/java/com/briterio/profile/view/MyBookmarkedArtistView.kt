/*
 * A clickable list row for one bookmarked artist. After inflation it attaches a view binding to
 * its children. bind then fills the favorite button, the trimmed name and a Picasso thumbnail. The
 * binding is set only in onFinishInflate, so bind must come after inflation.
 */
package com.briterio.profile.view

import android.content.Context
import android.util.AttributeSet
import android.widget.FrameLayout

import co.selrania.android.application.util.ScreenUtils
import co.selrania.android.collections.bindable.view.IBindableView

import com.briterio.base.R
import com.briterio.performers.view.ArtistViewArtistData
import com.briterio.performers.view.FavoriteArtistButton
import com.briterio.profile.databinding.ProfileViewFavoriteArtistBinding
import com.squareup.picasso.Picasso

class MyBookmarkedArtistView : FrameLayout, IBindableView<ArtistViewArtistData> {

	private lateinit var binding : ProfileViewFavoriteArtistBinding

	constructor(context: Context) : super(context) {
		init(context, null)
	}

	constructor(context: Context, attrs: AttributeSet) : super(context, attrs) {
		init(context, attrs)
	}

	private fun init(context: Context, attrs: AttributeSet?) {
		// Marks the whole row as clickable, so it receives presses.
		isClickable = true
	}

	override fun onFinishInflate() {
		super.onFinishInflate()

		binding = ProfileViewFavoriteArtistBinding.bind(this)
	}

	override fun bind(data: ArtistViewArtistData) {
		binding.btnFavorite.bind(data.artist)
		binding.btnFavorite.type = FavoriteArtistButton.Type.List

		// A null name gives an empty title instead of leaving the previous text in place.
		binding.txtTitle.text = data.artist.name?.trim() ?: ""

		// Show the artist image.
		val url = data.artist.image?.getUrl(ScreenUtils.dp2px(context, 48f).toInt())
		// With no URL for a 48dp image, the default artist drawable is loaded directly. Otherwise
		// that drawable serves as the placeholder and the error fallback.
		if (url == null) {
			Picasso.get()
				.load(R.drawable.img_thumbs_artist_huge)
				.into(binding.imgArtist)
		} else {
			Picasso.get()
				.load(url)
				.placeholder(R.drawable.img_thumbs_artist_huge)
				.error(R.drawable.img_thumbs_artist_huge)
				.into(binding.imgArtist)
		}
	}
}
