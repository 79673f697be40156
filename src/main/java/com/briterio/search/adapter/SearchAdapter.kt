/*
 * Shows up to six kinds of search results, each held in its own cursor-backed collection, as a
 * single flat list. The add methods replace one collection and refresh the whole list. setContext
 * picks the order of the groups, viewTypeOrder. getItemViewType and onBindViewHolder find a
 * position's group by walking viewTypeOrder and adding up group sizes, while getItemCount adds up
 * all the groups. A null collection counts as empty. close releases whichever cursors are set.
 */
package com.briterio.search.adapter

import android.view.ViewGroup

import androidx.recyclerview.widget.RecyclerView

import co.selrania.android.collections.collections.observable.CursorCollection

import com.briterio.albums.model.entity.Album
import com.briterio.base.model.model.MusicPlaylist
import com.briterio.performers.model.database.entity.Artist
import com.briterio.performers.model.database.entity.Stage
import com.briterio.pois.model.database.entity.Poi
import com.briterio.practical.model.entity.Practical
import com.briterio.search.viewholder.AlbumViewHolder
import com.briterio.search.viewholder.ArtistViewHolder
import com.briterio.search.viewholder.PlaylistViewHolder
import com.briterio.search.viewholder.PoiViewHolder
import com.briterio.search.viewholder.PracticalViewHolder
import com.briterio.search.viewholder.StageViewHolder

class SearchAdapter : RecyclerView.Adapter<RecyclerView.ViewHolder>() {
    private var mStages: CursorCollection<Stage>? = null
    private var mAlbums: CursorCollection<Album>? = null
    private var mPlaylists: CursorCollection<MusicPlaylist>? = null
    private var mPractical: CursorCollection<Practical>? = null
    private var mPois: CursorCollection<Poi>? = null
    private var mArtists: CursorCollection<Artist>? = null
    /**
     * The default order, used until setContext selects another; each group's results stay
     * together.
     */
    var viewTypeOrder: List<Int> = listOf(TYPE_ARTIST, TYPE_STAGE, TYPE_POI, TYPE_PRACTICAL, TYPE_PLAYLIST, TYPE_ALBUM)
    /**
     * Puts the searched type's own group first. An unlisted type leaves the order as it is. This
     * method does not notify the list itself, so a new order appears only after the next add call
     * or another notify.
     */
    fun setContext(type: Int) {
        when (type) {
            TYPE_ARTIST -> {
                viewTypeOrder = listOf(
                    TYPE_ARTIST,
                    TYPE_PLAYLIST,
                    TYPE_STAGE,
                    TYPE_POI,
                    TYPE_PRACTICAL,
                    TYPE_ALBUM
                )
            }
            TYPE_POI -> {
                viewTypeOrder = listOf(
                    TYPE_POI,
                    TYPE_STAGE,
                    TYPE_PRACTICAL,
                    TYPE_ARTIST,
                    TYPE_PLAYLIST,
                    TYPE_ALBUM
                )
            }
            TYPE_ALBUM -> {
                viewTypeOrder = listOf(
                    TYPE_ALBUM,
                    TYPE_PLAYLIST,
                    TYPE_ARTIST,
                    TYPE_STAGE,
                    TYPE_PRACTICAL,
                    TYPE_POI
                )
            }
            TYPE_PRACTICAL -> {
                viewTypeOrder = listOf(
                    TYPE_PRACTICAL,
                    TYPE_ARTIST,
                    TYPE_STAGE,
                    TYPE_POI,
                    TYPE_PLAYLIST,
                    TYPE_ALBUM
                )
            }
            TYPE_STAGE -> {
                viewTypeOrder = listOf(
                    TYPE_STAGE,
                    TYPE_POI,
                    TYPE_ARTIST,
                    TYPE_PLAYLIST,
                    TYPE_PRACTICAL,
                    TYPE_ALBUM
                )
            }
            // Card and notification contexts share the practical-first order.
            TYPE_CARD, TYPE_NOTIFICATION -> {
                viewTypeOrder = listOf(
                    TYPE_PRACTICAL,
                    TYPE_ARTIST,
                    TYPE_STAGE,
                    TYPE_POI,
                    TYPE_PLAYLIST,
                    TYPE_ALBUM
                )
            }
        }
    }

    /**
     * Replaces, and does not append to, the artist results. The same holds for each add method.
     */
    fun addArtistResults(results: CursorCollection<Artist>) {
        mArtists = results
        notifyDataSetChanged()
    }

    fun addPoiResults(results: CursorCollection<Poi>) {
        mPois = results
        notifyDataSetChanged()
    }

    fun addPracticalResults(results: CursorCollection<Practical>) {
        mPractical = results
        notifyDataSetChanged()
    }

    fun addPlaylistResults(playlists: CursorCollection<MusicPlaylist>) {
        mPlaylists = playlists
        notifyDataSetChanged()
    }

    fun addAlbumResults(albums: CursorCollection<Album>) {
        mAlbums = albums
        notifyDataSetChanged()
    }

    fun addStageResults(stages: CursorCollection<Stage>) {
        mStages = stages
        notifyDataSetChanged()
    }

    /**
     * Closes each collection that has been set; collections still null are skipped.
     */
    fun close() {
        mArtists?.close()
        mPois?.close()
        mPractical?.close()
        mPlaylists?.close()
        mAlbums?.close()
        mStages?.close()
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        return when (viewType) {
            TYPE_ARTIST -> {
                ArtistViewHolder.from(parent.context, parent)
            }
            TYPE_POI -> {
                PoiViewHolder.from(parent.context, parent)
            }
            TYPE_PLAYLIST -> {
                PlaylistViewHolder.from(parent.context, parent)
            }
            TYPE_PRACTICAL -> {
                PracticalViewHolder.from(parent.context, parent)
            }
            TYPE_ALBUM -> {
                AlbumViewHolder.from(parent.context, parent)
            }
            TYPE_STAGE -> {
                StageViewHolder.from(parent.context, parent)
            }
            else -> {
                PracticalViewHolder.from(parent.context, parent)
            }
        }
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        // currentPos is the end (exclusive) of the groups walked so far. With artists 3 and
        // playlists 2 in that order, position 4 fails after artists (4 < 3 is false) and matches
        // after playlists (4 < 5). It binds playlist index 4 - (5 - 2) = 1.
        var currentPos = 0
        viewTypeOrder.forEach {
            when (it) {
                TYPE_ARTIST -> currentPos += mArtists?.size() ?: 0
                TYPE_POI -> currentPos += mPois?.size() ?: 0
                TYPE_PRACTICAL -> currentPos += mPractical?.size() ?: 0
                TYPE_ALBUM -> currentPos += mAlbums?.size() ?: 0
                TYPE_PLAYLIST -> currentPos += mPlaylists?.size() ?: 0
                TYPE_STAGE -> currentPos += mStages?.size() ?: 0
            }
            // The first group whose end is past the position owns it. Its start, currentPos minus
            // its size, is subtracted to get the index inside that group.
            if (position < currentPos) {
                when (it) {
                    TYPE_ARTIST -> {
                        // If the holder does not match the group, for example after a fallback
                        // holder was created, nothing is bound and the old content stays.
                        if (holder is ArtistViewHolder)
                            holder.bind(mArtists?.getItem(position - (currentPos - (mArtists?.size()
                                    ?: 0)))!!)
                    }
                    TYPE_POI -> {
                        if (holder is PoiViewHolder)
                            holder.bind(mPois?.getItem(position - (currentPos - (mPois?.size() ?: 0)))!!)
                    }
                    TYPE_PRACTICAL -> {
                        if (holder is PracticalViewHolder)
                            holder.bind(mPractical?.getItem(position - (currentPos - (mPractical?.size() ?: 0)))!!)
                    }
                    TYPE_ALBUM -> {
                        if (holder is AlbumViewHolder)
                            holder.bind(mAlbums?.getItem(
                                position - (currentPos - (mAlbums?.size() ?: 0)))!!)
                    }
                    TYPE_PLAYLIST -> {
                        if (holder is PlaylistViewHolder)
                            holder.bind(mPlaylists?.getItem(
                                position - (currentPos - (mPlaylists?.size() ?: 0)))!!)
                    }
                    TYPE_STAGE -> {
                        if (holder is StageViewHolder)
                            holder.bind(mStages?.getItem(position - (currentPos -
                                    (mStages?.size() ?: 0)))!!)
                    }
                }
                // Returning here keeps later groups from being checked once the owning group is
                // found.
                return
            }
        }
    }

    /**
     * This walk must follow the same viewTypeOrder as onBindViewHolder, so that the holder type
     * created here matches the group that binds into it.
     */
    override fun getItemViewType(position: Int): Int {
        var len = 0
        viewTypeOrder.forEach {
            when (it) {
                TYPE_ARTIST -> len += mArtists?.size() ?: 0
                TYPE_POI -> len += mPois?.size() ?: 0
                TYPE_PRACTICAL -> len += mPractical?.size() ?: 0
                TYPE_ALBUM -> len += mAlbums?.size() ?: 0
                TYPE_PLAYLIST -> len += mPlaylists?.size() ?: 0
                TYPE_STAGE -> len += mStages?.size() ?: 0
            }
            if (position < len) {
                return it
            }
        }
        return TYPE_UNKNOWN // position lies beyond all result sets
    }

    /**
     * The total does not depend on viewTypeOrder, only on the sizes of the non-null groups.
     */
    override fun getItemCount(): Int {
        return (mArtists?.size() ?: 0) + (mPois?.size() ?: 0) + (mPractical?.size()
                ?: 0) + (mPlaylists?.size() ?: 0) + (mAlbums?.size() ?: 0) + (mStages?.size() ?: 0)
    }

    companion object {
        const val TYPE_UNKNOWN = -1
        const val TYPE_ARTIST = 0
        const val TYPE_POI = 1
        const val TYPE_PRACTICAL = 2
        const val TYPE_PLAYLIST = 3
        const val TYPE_ALBUM = 4
        const val TYPE_STAGE = 5
        /**
         * Card and notification are accepted only by setContext; no item is ever given these view
         * types.
         */
        const val TYPE_CARD = 6
        const val TYPE_NOTIFICATION = 7
    }
}
