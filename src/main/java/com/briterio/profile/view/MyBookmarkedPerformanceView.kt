/*
 * A clickable list row for one bookmarked performance. bind resolves the performance's artist, its
 * stage and its edition date from a data provider. It then fills the favorite button, the title,
 * an optional stage line, an optional schedule line and a thumbnail. An empty stage or schedule
 * hides that line. The binding is set only in onFinishInflate, so bind must come after inflation.
 */
package com.briterio.profile.view

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.widget.FrameLayout

import co.selrania.android.application.util.ScreenUtils
import co.selrania.android.collections.bindable.view.IBindableView

import com.briterio.base.CoreApp
import com.briterio.base.R
import com.briterio.base.model.provider.DataProviders
import com.briterio.core.date.DateRes
import com.briterio.core.date.formatter.format
import com.briterio.edition.model.provider.EditionDataProvider
import com.briterio.performers.view.ArtistViewPerformanceData
import com.briterio.profile.databinding.ProfileViewFavoritePerformanceBinding
import com.squareup.picasso.Picasso

import java.text.SimpleDateFormat
import java.util.Locale

class MyBookmarkedPerformanceView : FrameLayout, IBindableView<ArtistViewPerformanceData> {

	private lateinit var binding: ProfileViewFavoritePerformanceBinding
	/**
	 * Built in each constructor: when the app locale starts with "de", the pattern puts a period
	 * after the day number.
	 */
	private val mDateFormat: SimpleDateFormat
	private var mViewHasDay: Boolean = true


	constructor(context: Context) : super(context) {
		mDateFormat = SimpleDateFormat(if (CoreApp.from(context).currentLocale.startsWith("de")) "EEE, d. MMM" else "EEE, d MMM", Locale.getDefault())
		mViewHasDay = true
		init(context, null)
	}

	constructor(context: Context, attrs: AttributeSet) : super(context, attrs) {
		mDateFormat = SimpleDateFormat(if (CoreApp.from(context).currentLocale.startsWith("de")) "EEE, d. MMM" else "EEE, d MMM", Locale.getDefault())
		mViewHasDay = true
		init(context, attrs)
	}

	private fun init(context: Context, attrs: AttributeSet?) {
		isClickable = true
	}

	override fun onFinishInflate() {
		super.onFinishInflate()

		binding = ProfileViewFavoritePerformanceBinding.bind(this)
	}

	override fun bind(data: ArtistViewPerformanceData) {
		val performance = data.performance
		// A performance with no artist reference leaves the row untouched, so it keeps whatever it
		// showed before.
		val artist = performance.artist ?: return

		val nameCurrent = artist.get()

		val editionDate = DataProviders.from(this.context)[EditionDataProvider::class.java].findEditionDate(performance.date_id)

		// Set the data with default fallbacks.
		//===============================================

		// Get the page title.
		val title = if (performance.name?.trim()?.isNotEmpty() == true) performance.name?.trim() else nameCurrent?.name?.trim() ?: ""
		val txtStage = performance.stage?.get()?.name

		// Show the artists image.
		val url = nameCurrent?.image?.getUrl(ScreenUtils.dp2px(context, 48f).toInt())

		//get Schedule Text
		val infoText = DateRes.PerformanceList.format(context, performance, editionDate)

		binding.btnFavorite.bind(performance)
		binding.btnFavorite.setTrackingInfo(performance.name)
		// The title is the performance name trimmed, if that is not blank. Otherwise it is the
		// trimmed artist name, or else an empty string. So a name of only spaces falls back to the
		// artist.
		binding.txtTitle.text = title
		// The stage line is limited to one line and shown only when a stage name exists. Otherwise
		// it is GONE and takes no space.
		if (txtStage.isNullOrEmpty().not()) {
			binding.txtStage.setSingleLine(true)
			binding.txtStage.text = txtStage
			binding.txtStage.visibility = View.VISIBLE
		} else {
			binding.txtStage.visibility = View.GONE
		}

		if (infoText.isNullOrEmpty().not()) {
			binding.txtInfo.text = infoText
			binding.txtInfo.visibility = View.VISIBLE
		} else {
			binding.txtInfo.visibility = View.GONE
		}

		// The image rule matches the artist row: the default drawable when there is no URL,
		// otherwise the loaded image with that drawable as placeholder and error fallback.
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
