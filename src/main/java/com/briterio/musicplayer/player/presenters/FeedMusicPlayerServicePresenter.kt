/*
 * Supplies the music player with the tracks of either the featured playlist or one chosen
 * playlist, cached in mData. onCreate must run first, because it sets the provider that every load
 * uses and subscribes to that provider's broadcasts. Each broadcast then reloads the tracks and
 * notifies listeners until onStop unsubscribes. setPlaylistId switches the source, and
 * setSelectedTrack starts playback of the cached list.
 */
package com.briterio.musicplayer.player.presenters

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import com.briterio.base.model.model.MusicPlaylist
import com.briterio.base.model.model.MusicTrack
import com.briterio.base.model.provider.DataProviders
import com.briterio.base.util.unpackLazyList
import com.briterio.musicplayer.player.service.MusicPlayerCommands
import com.briterio.playlist.model.provider.PlaylistDataProvider

class FeedMusicPlayerServicePresenter : BaseMusicPlayerServicePresenter(){
    /**
     * Null means the featured playlist is the source.
     */
    var _playlistId :String? = null
    private var mData: Array<MusicTrack>? = null

    private lateinit var mDataProvider :PlaylistDataProvider


    private val mReceiver : BroadcastReceiver = object : BroadcastReceiver() {
        override fun onReceive(c: Context, intent: Intent) {
            reloadData()
            notifyDataChanged()
        }
    }

    override fun onCreate(context: Context) {
        super.onCreate(context)

        mDataProvider = DataProviders.from(context).let { dataProviders ->
            PlaylistDataProvider::class.java.let { providerClass ->
                dataProviders.get(providerClass)
            }
        }

        mDataProvider.subscribe(mReceiver)
    }

    override fun onStop() {
        mDataProvider.unsubscribe(mReceiver)

        super.onStop()
    }

    fun reloadData() {
        // Stays null when the playlist is not found or has no tracks, so the next getData call
        // tries again.
        mData = if (_playlistId == null) {
            mDataProvider.featuredPlaylist
                ?.let { it.tracks }
                ?.unpackLazyList()
                ?.let { unpackedTracks -> unpackedTracks.toTypedArray() }
        } else {
            mDataProvider.searchPlaylistById(_playlistId!!)
                ?.let { it.tracks }
                ?.unpackLazyList()
                ?.let { unpackedTracks -> unpackedTracks.toTypedArray() }
        }
    }

    override fun getData(): Array<MusicTrack>? {
        // An empty list is reloaded too, so a playlist with no tracks is fetched again on every
        // call.
        if (mData == null || mData?.size == 0) {
            reloadData()
        }
        return mData
    }

    override fun getDataId(): String? {
        // Example: id "42" gives "radio/42", and no id gives "radio".
        return _playlistId?.let { playlistId -> "radio/$playlistId" }
            ?: "radio"
    }

    override fun getStreamService(): String? {
        return getCurrentPlaylist()?.streamingService
            ?: "default"
    }

    fun setSelectedTrack(selectedTrack: MusicTrack?) {
        var index = -1

        var i = 0
        // Finds the first equal track; with no data or no match, nothing plays. A match at index 2
        // starts playback from there.
        val data = getData() ?: return
        while (i < data.size && index == -1) {
            if (data[i] == selectedTrack) index = i
            ++i
        }

        if (index == -1) return
        MusicPlayerCommands.play(context, getData(), dataId, index, streamService)
    }

    fun getCurrentPlaylist(): MusicPlaylist? {
        return if (_playlistId != null) {
            mDataProvider.searchPlaylistById(_playlistId!!)
        } else {
            mDataProvider.featuredPlaylist
        }
    }

    fun setPlaylistId(playlistId: String?) {
        // Uses reference comparison, so only the same String instance is skipped.
        if(_playlistId != null && _playlistId === playlistId){
            return
        }
        _playlistId = playlistId

        // we want to load data for the featured playlist
        // if the playlist are the submitted one and they
        // are featured
        getCurrentPlaylist()
            ?.let { it.featured }
            ?.let { featured ->
                if(featured == true){
                    // A featured playlist is loaded through featuredPlaylist instead, so getDataId
                    // then reports "radio".
                    _playlistId = null
                }
            }
        reloadData()
        notifyDataChanged()
    }
}
