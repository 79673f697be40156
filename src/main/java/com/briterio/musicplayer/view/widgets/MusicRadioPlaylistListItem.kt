/*
 * A list row view showing a playlist thumbnail, title and subtitle, which opens a playlist screen
 * through the app's URI routing when tapped. The binding is created in onFinishInflate, so the
 * view must come from XML inflation before either bind method is called. bindPersonalPlaylist
 * fills the row with fixed resources and a route to the personal playlist. bind loads the image
 * with Picasso and routes by playlist id. Each bind replaces the previous click listener, so a
 * recycled row can switch between the two kinds.
 */
package com.briterio.musicplayer.view.widgets

import android.content.Context
import android.util.AttributeSet
import android.widget.FrameLayout
import co.selrania.android.application.util.ScreenUtils
import co.selrania.android.collections.bindable.view.IBindableView
import com.briterio.base.CoreApp
import com.briterio.base.R
import com.briterio.base.model.model.MusicPlaylist
import com.briterio.musicplayer.databinding.MusicRadioPlaylistLiItemBinding
import com.squareup.picasso.Picasso

class MusicRadioPlaylistListItem : FrameLayout, IBindableView<MusicPlaylist> {
    constructor(context: Context) : super(context)

    constructor(context: Context, attrs: AttributeSet) : super(context, attrs)

    lateinit var binding: MusicRadioPlaylistLiItemBinding

    override fun onFinishInflate() {
        super.onFinishInflate()
        binding = MusicRadioPlaylistLiItemBinding.bind(this)
    }

    fun bindPersonalPlaylist() {
        binding.imgPlaylist.setImageResource(R.drawable.img_placeholder_myplaylist)
        binding.txtPlaylistTitle.setText(R.string.playlists_my_playlist_title)
        binding.txtArtist.setText(R.string.playlists_my_playlist_body)
        setOnClickListener {
            CoreApp.from(context).open(
                context,
                CoreApp.from(context)
                    .uriBuilder
                    .setPath("playlists/personal_playlist")
                    .setParam("keep_current_menu_selection", "true")
                    .build()
            )
        }
    }

    override fun bind(model: MusicPlaylist) {
        // Requests an image sized to 48dp in pixels, for example 144 on a 3x density screen; the
        // result is null when the model has no image.
        val url = model.image?.getUrl(ScreenUtils.dp2px(context, 48f).toInt())
        // The fallback drawable still goes through Picasso, so any pending load for this recycled
        // ImageView is replaced rather than landing later.
        if (url == null) {
            Picasso.get()
                .load(R.drawable.img_thumbs_artist_big)
                .into(binding.imgPlaylist)
        } else {
            Picasso.get()
                .load(url)
                .placeholder(R.drawable.img_thumbs_artist_big)
                .error(R.drawable.img_thumbs_artist_big)
                .into(binding.imgPlaylist)
        }

        // A missing title or subtitle becomes empty text, so a recycled row never keeps the
        // previous playlist's text.
        binding.txtPlaylistTitle.text = model.title?.trim() ?: ""
        binding.txtArtist.text = model.subtitle?.trim() ?: ""
        // The id is captured from this model, so each rebind must set a new listener to route to
        // the right playlist.
        setOnClickListener {
            CoreApp.from(context).open(
                context,
                CoreApp.from(context)
                    .uriBuilder
                    .setPath("playlists/${model.id}")
                    .setParam("keep_current_menu_selection", "true")
                    .build()
            )
        }


    }
}
