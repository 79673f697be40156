/*
 * Shows one performance as a grid cell with a title, date info, an optional stage, a favourite
 * button and an artist image loaded through Picasso. bind fills in the text at once, but the image
 * URL depends on the cell width. So while the width is unknown, bind shows the placeholder and
 * leaves mImageLoaded false, and onSizeChanged then loads the sized image once per bind. The
 * binding is created only in onFinishInflate, so the view must be inflated from a layout before
 * bind runs.
 */
package com.briterio.lineup.performance.view

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.widget.FrameLayout
import co.selrania.android.application.util.ScreenUtils
import co.selrania.android.collections.bindable.view.IBindableView
import com.briterio.base.R
import com.briterio.base.model.provider.DataProviders
import com.briterio.core.date.DateRes
import com.briterio.core.date.formatter.format
import com.briterio.edition.model.provider.EditionDataProvider
import com.briterio.lineup.databinding.LineupDayPerformanceListitemBinding
import com.briterio.performers.model.database.entity.Artist
import com.briterio.performers.model.database.entity.Performance
import com.squareup.picasso.Picasso

class PerformanceGridItemView @JvmOverloads constructor(
	context: Context,
	attrs: AttributeSet? = null,
	defStyleAttr: Int = 0
) : FrameLayout(context, attrs, defStyleAttr), IBindableView<Performance> {
    
    /**
     * Assigned in onFinishInflate; reading it before inflation finishes throws.
     */
    internal lateinit var binding: LineupDayPerformanceListitemBinding

	private var mArtist: Artist? = null

	/**
	 * Reset by every bind and set once an image request is issued, so later size changes do not
	 * load the same image again.
	 */
	private var mImageLoaded = false
	var showStages: Boolean = true

	/**
	 * Width passed to the image URL lookup; it stays -1 until onSizeChanged runs while an artist
	 * is bound.
	 */
	private var mWidthWithMargin = -1
	private var mWidth = -1

	init {
		isClickable = true
	}

	override fun onFinishInflate() {
		super.onFinishInflate()
		binding = LineupDayPerformanceListitemBinding.bind(this)
	}

	override fun onSizeChanged(w: Int, h: Int, oldw: Int, oldh: Int) {
		super.onSizeChanged(w, h, oldw, oldh)
		// Recorded even when no artist is bound, so a later bind can tell that layout has already
		// happened.
		mWidth = w

		if (mArtist == null) {
			return
		}

		if (!mImageLoaded) {
			// Make the image a bit wider to compensate for the margins
			mWidthWithMargin = (w + ScreenUtils.dp2px(context, 20f)).toInt()
			// For example, w = 300 px on a screen where 20 dp is 40 px requests a 340 px image.
			val urlSource: Any? = mArtist?.image?.getUrl(mWidthWithMargin)

            if (urlSource == null) {
				Picasso.get().load(R.drawable.img_thumbs_artist_huge).into(binding.imgArtist)
			} else {
				Picasso.get().cancelRequest(binding.imgArtist) // cancel any pending requests
				Picasso.get().load(urlSource as String?).placeholder(R.drawable.img_thumbs_artist_huge)
                    .error(R.drawable.img_thumbs_artist_huge).into(binding.imgArtist)
            }
			mImageLoaded = true
		}
	}

	override fun bind(performance: Performance) {

		// With no artist, the view returns early and keeps what it showed for its previous
		// binding.
		if (performance.artist?.get() == null) {
			return
		}

		mArtist = performance.artist!!.get()

		val editionDate = DataProviders.from(context).get(EditionDataProvider::class.java).findEditionDate(performance.date_id)
		mImageLoaded = false

		// Uses the trimmed performance name unless it is blank, then the trimmed artist name, then
		// an empty string.
		val name: String? = performance.name?.trim()?.toString()
			?.takeIf { it.isNotEmpty() }
			?: mArtist?.name?.trim()?.toString()
			?: ""

		val stageName: String? = performance.stage?.get()?.name

		val urlSource: String? = mArtist?.image?.getUrl(mWidthWithMargin)

		val info: String? = DateRes.PerformanceLineUp.format(context, performance, editionDate)
		binding.btnFavorite.setTrackingInfo(performance.name)
		binding.btnFavorite.bind(performance)

		binding.txtTitle.text = name
		binding.txtInfo.text = info
		binding.txtInfo.visibility = if (binding.txtInfo.getText().isNullOrEmpty()) View.GONE else View.VISIBLE

		binding.txtStage.text = if (showStages) stageName else null
		binding.txtStage.visibility = if (binding.txtStage.getText().isNullOrEmpty()) View.GONE else View.VISIBLE


		// With no known width, only the placeholder is shown and mImageLoaded stays false, leaving
		// the real load to onSizeChanged.
		if (mWidth == -1 || urlSource == null) {
			Picasso.get().load(R.drawable.img_thumbs_artist_huge).into(binding.imgArtist)
			return
		}

        Picasso.get().load(urlSource).placeholder(R.drawable.img_thumbs_artist_huge)
			.error(R.drawable.img_thumbs_artist_huge).into(binding.imgArtist)

        mImageLoaded = true

	}
}
