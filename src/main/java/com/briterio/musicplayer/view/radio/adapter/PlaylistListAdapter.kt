/*
 * Supplies a RecyclerView with playlist rows, optionally preceded by one fixed personal-playlist
 * row. Every row is inflated from the same item layout. At bind time getItemViewType decides
 * whether a row gets the personal entry or a playlist, and mySongsOffset turns adapter positions
 * back into indexes of items.
 */
package com.briterio.musicplayer.view.radio.adapter

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.briterio.base.model.model.MusicPlaylist
import com.briterio.musicplayer.R
import com.briterio.musicplayer.view.widgets.MusicRadioPlaylistListItem

class PlaylistListAdapter(private val items: List<MusicPlaylist>, private val includeMySongs: Boolean) : RecyclerView.Adapter<PlaylistListAdapter.ViewHolder>() {

    class ViewHolder(val listItem: MusicRadioPlaylistListItem) : RecyclerView.ViewHolder(listItem)

    companion object {
        private const val TYPE_PERSONAL_PLAYLIST = 1
        private const val TYPE_PLAYLIST = 2
    }

    // The personal playlist row, when shown, takes position 0 and shifts the playlists down
    private val mySongsOffset = if (includeMySongs) 1 else 0

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        val view = LayoutInflater.from(parent.context).inflate(R.layout.music_radio_playlist_li_item, parent, false) as MusicRadioPlaylistListItem
        return ViewHolder(view)
    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        // Example: with includeMySongs true and three items, the count is 4, position 0 binds the
        // personal row and position 3 binds items[2].
        when (getItemViewType(position)) {
            TYPE_PERSONAL_PLAYLIST -> {
                holder.listItem.bindPersonalPlaylist()
            }
            TYPE_PLAYLIST -> {
                holder.listItem.bind(items[position - mySongsOffset])
            }
        }
    }

    /**
     * Only position 0 can be the personal row, and only when includeMySongs is set; without it
     * every position maps straight onto items.
     */
    override fun getItemViewType(position: Int): Int {
        return when {
            position == 0 && includeMySongs -> TYPE_PERSONAL_PLAYLIST
            else -> TYPE_PLAYLIST
        }
    }

    override fun getItemCount(): Int {
        return items.size + mySongsOffset
    }

}
