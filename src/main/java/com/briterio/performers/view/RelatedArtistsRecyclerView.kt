/*
 * A horizontal RecyclerView of related artists built from a list of artist ids. bind resolves the
 * ids through ArtistDataProvider and installs a new adapter over the artists found. It hides the
 * view when none remain. Each row shows the trimmed name and a Picasso-loaded image requested at
 * 96 dp, and a click opens the artist's path through CoreApp.
 */
package com.briterio.performers.view

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import co.selrania.android.application.util.ScreenUtils
import co.selrania.android.ui.util.onClick
import com.briterio.base.CoreApp
import com.briterio.base.R
import com.briterio.base.model.provider.DataProviders
import com.briterio.performers.databinding.PerformersViewLiRelatedartistBinding
import com.briterio.performers.model.database.entity.Artist
import com.briterio.performers.model.provider.ArtistDataProvider
import com.squareup.picasso.Picasso

/**
 * Horizontal list of the artists related to an artist; hidden when none of them is known.
 */
class RelatedArtistsRecyclerView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null, defStyle: Int = 0) : RecyclerView(context, attrs, defStyle) {

    init {
        // Horizontal and not reversed, so the first artist sits at the start.
        layoutManager = LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false)
    }

    fun bind(artistIds: List<String>?) {
        val artistDataProvider = DataProviders.from(context).get(ArtistDataProvider::class.java)
        // A null list counts as empty; ids are trimmed and blanks dropped before lookup, so ["
        // 12", "", "99"] queries "12" and "99" and keeps whichever getArtist returns non-null.
        val artists = artistIds.orEmpty()
            .map { it.trim() }
            .filter { it.isNotEmpty() }
            .mapNotNull { artistDataProvider.getArtist(it) }

        adapter = RelatedArtistsAdapter(artists)
        visibility = if (artists.isEmpty()) GONE else VISIBLE
    }

    private class RelatedArtistViewHolder(val binding: PerformersViewLiRelatedartistBinding) : RecyclerView.ViewHolder(binding.root)

    private class RelatedArtistsAdapter(private val artists: List<Artist>) : RecyclerView.Adapter<RelatedArtistViewHolder>() {

        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RelatedArtistViewHolder =
            RelatedArtistViewHolder(PerformersViewLiRelatedartistBinding.inflate(LayoutInflater.from(parent.context), parent, false))

        override fun getItemCount(): Int = artists.size

        override fun onBindViewHolder(holder: RelatedArtistViewHolder, position: Int) {
            val artist = artists[position]
            val context = holder.itemView.context

            holder.binding.txtArtist.text = artist.name?.trim()

            // The image URL is requested for 96 dp in pixels; a null image and a null URL both
            // take the fallback branch.
            val url = artist.image?.getUrl(ScreenUtils.dp2px(context, 96f).toInt())
            if (url == null) {
                // Cancelling first stops a request started for the holder's previous artist from
                // replacing the fallback drawable on a recycled row.
                Picasso.get().cancelRequest(holder.binding.imgArtist)
                holder.binding.imgArtist.setImageResource(R.drawable.img_thumbs_artist_small)
            } else {
                Picasso.get().load(url)
                    .placeholder(R.drawable.img_thumbs_artist_small)
                    .error(R.drawable.img_thumbs_artist_small)
                    .fit().centerCrop()
                    .into(holder.binding.imgArtist)
            }

            // Set on every bind so the listener captures this row's artist; it opens the path
            // artists/<id> built on the app's URI builder.
            holder.itemView.onClick {
                val app = CoreApp.from(it.context)
                app.open(it.context, app.uriBuilder.setPath("artists/${artist.id}").build())
            }
        }
    }
}
