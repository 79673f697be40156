/*
 * Shows one artist as a grid cell with its trimmed name, an image and a favorite button. The view
 * binding is created in onFinishInflate, so bind only works once the view has been inflated from
 * XML. The image is requested only after layout, sized to the cell's measured width.
 */
package com.briterio.lineup.artist.view

import android.content.Context
import android.util.AttributeSet
import android.widget.FrameLayout
import co.selrania.android.collections.bindable.view.IBindableView
import co.selrania.android.ui.util.afterLayout
import com.briterio.base.R
import com.briterio.lineup.databinding.LineupListitemGridArtistBinding
import com.briterio.performers.model.database.entity.Artist
import com.briterio.performers.view.FavoriteArtistButton
import com.squareup.picasso.Picasso

class ArtistGridItemView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : FrameLayout(context, attrs, defStyleAttr), IBindableView<Artist> {
    /**
     * Assigned in onFinishInflate; reading it before inflation finishes throws, because it is
     * lateinit.
     */
    lateinit var binding: LineupListitemGridArtistBinding
        private set

    override fun onFinishInflate() {
        super.onFinishInflate()
        binding = LineupListitemGridArtistBinding.bind(this)
    }

    override fun bind(model: Artist) {
        binding.txtTitle.text = model.name?.trim()

        // The image url depends on the measured width, so load it once laid out
        afterLayout {
            val url = model.image?.getUrl(width)
            // A missing image or URL shows the default artist drawable instead of making a network
            // load.
            if(url == null){
                Picasso.get().load(R.drawable.img_thumbs_artist_big).into(binding.imgArtist)
            }
            else{
                // Drops any request still pending for this image view before the new load starts,
                // so a recycled cell does not pick up an earlier artist's image.
                Picasso.get().cancelRequest(binding.imgArtist)
                Picasso.get().load(url)
                    .placeholder(R.drawable.img_thumbs_artist_big)
                    .error(R.drawable.img_thumbs_artist_big)
                    .into(binding.imgArtist)
            }
        }

        binding.btnFavorite.bind(model)
        binding.btnFavorite.type = FavoriteArtistButton.Type.Photo
    }
}
