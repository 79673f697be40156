/*
 * Shows a sponsor banner image that is looked up by id, and hides itself when the banner or its
 * image cannot be found or loaded. bind fetches the banner through the lazily obtained data
 * provider, applies the banner's height ratio, loads an image sized to the screen width through
 * Picasso, and attaches the banner link as the click action.
 */
package com.briterio.sponsors.view

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.widget.ImageView

import co.selrania.android.application.util.ScreenUtils
import co.selrania.android.ui.util.onClick
import co.selrania.android.ui.widget.NoveImageView

import com.briterio.base.model.provider.DataProviders
import com.briterio.sponsors.model.entity.Sponsors
import com.briterio.sponsors.model.provider.SponsorsDataProvider
import com.squareup.picasso.Callback
import com.squareup.picasso.Picasso

class SponsorBannerView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
): NoveImageView(context, attrs, defStyleAttr) {

    /**
     * Resolved on first access, which is the first bind that has a non-null id, through the view's
     * context.
     */
    private val dataProvider: SponsorsDataProvider by lazy {
        DataProviders.from(context).get(SponsorsDataProvider::class.java)
    }

    init {
        scaleType = ImageView.ScaleType.CENTER_CROP
    }

    /**
     * Binds the View to the banner with [bannerId].
     */
    fun bind(bannerId: String?, editionDateId: Int? = null) {

        // Find banner
        val banner = bannerId?.let { dataProvider.getSponsorBanner(it, editionDateId) }

        // Set visibility
        visibility = if (banner == null) View.GONE else View.VISIBLE
        // A null id or an unknown banner ends binding here, with the view gone.
        if (banner == null) return

        // Set aspect ratio
        setAspectRatio(banner.bannerHeightRatio)

        // Set image
        val width = ScreenUtils.getWidthPx(context)
        // The URL is requested for the full screen width in pixels, e.g. 1080 on a 1080 px wide
        // screen.
        val url = banner.image?.getUrl(width)

        if (url != null) {
            Picasso.get()
                .load(url)
                .into(this, object : Callback {
                    override fun onSuccess() {

                    }

                    // A failed load hides the view, so visibility can change again after bind has
                    // returned.
                    override fun onError(e: Exception) {
                        visibility = View.GONE
                    }
                })
        } else {
            visibility = View.GONE
        }

        // Set click listener
        onClick {
            banner.link?.executeAction(it.context)
        }
    }

}
