/*
 * Fills a list row from an Artist: the trimmed name goes to the title, a thumbnail is loaded with
 * Picasso when the artist allows it, and the artist goes to the favorite button in list style. The
 * binding is created in onFinishInflate, so bind must run only on a view inflated from its layout.
 */
package com.briterio.lineup.artist.view

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.widget.LinearLayout
import co.selrania.android.application.util.ScreenUtils
import co.selrania.android.collections.bindable.view.IBindableView
import com.briterio.base.R
import com.briterio.lineup.databinding.LineupListitemArtistBinding
import com.briterio.performers.model.database.entity.Artist
import com.briterio.performers.view.FavoriteArtistButton
import com.squareup.picasso.Picasso

class ArtistListItemView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0,
) : LinearLayout(context, attrs, defStyleAttr), IBindableView<Artist> {

    lateinit var binding: LineupListitemArtistBinding
        private set

    override fun onFinishInflate() {
        super.onFinishInflate()
        binding = LineupListitemArtistBinding.bind(this)
    }

    override fun bind(model: Artist) {
        binding.txtTitle.text = model.name?.trim()
        // Asks for a URL sized to 48dp in pixels, for example 96 px at density 2; null when the
        // artist has no image.
        val imageUrl = model.image?.getUrl(ScreenUtils.dp2px(context,48f).toInt())

        binding.imgArtist.visibility = if (model.shouldShowImageOnOverview) View.VISIBLE else View.GONE
        if (model.shouldShowImageOnOverview) {
            if (imageUrl == null) {
                Picasso.get().load(R.drawable.img_thumbs_artist_big).into(binding.imgArtist)
            } else {
                // Drops any earlier pending load for this view so a recycled row cannot show
                // another artist's picture.
                Picasso.get().cancelRequest(binding.imgArtist)
                Picasso.get()
                    .load(imageUrl)
                    .placeholder(R.drawable.img_thumbs_artist_big)
                    .error(R.drawable.img_thumbs_artist_big)
                    .into(binding.imgArtist)
            }
        }

        binding.btnFavorite.bind(model)
        binding.btnFavorite.setType(FavoriteArtistButton.Type.List)
    }

}
