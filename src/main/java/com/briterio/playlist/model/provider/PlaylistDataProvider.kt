/*
 * Keeps a local database copy of music playlists, their tracks and their tag links in step with
 * the remote playlist API, and answers queries from that copy. onCreate builds the API service and
 * evaluates each repository getter. sync pages through the API to collect ApiPlaylist objects.
 * When paging completes, it wipes the local tables, splits the results with
 * splitToPlaylistAndTracks, stores the published items and sends a local broadcast on ACTION.
 * Receivers added through subscribe hear of each completed sync, and the query methods only read
 * the repositories.
 */
package com.briterio.playlist.model.provider

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter

import androidx.localbroadcastmanager.content.LocalBroadcastManager

import co.selrania.android.application.util.ScreenUtils
import co.selrania.android.collections.collections.observable.CursorCollection
import co.selrania.android.orm.base.BaseRepository
import co.selrania.android.orm.query.filter.EqualsFilter
import co.selrania.android.serviceprovider.core.ServiceProvider
import co.selrania.android.serviceprovider.core.crashlogging.CrashLoggingService

import com.briterio.base.R
import com.briterio.base.model.api.Api
import com.briterio.base.model.api.ApiResult
import com.briterio.base.model.api.PagedCall
import com.briterio.base.model.model.MusicPlaylist
import com.briterio.base.model.model.MusicTrack
import com.briterio.base.model.provider.DBDataProvider
import com.briterio.base.model.provider.DataProviders
import com.briterio.edition.model.database.entity.asDbTag
import com.briterio.performers.model.provider.FavoritesDataProvider
import com.briterio.playlist.model.api.ApiPlaylist
import com.briterio.playlist.model.api.PlaylistService
import com.briterio.playlist.model.repository.MusicPlaylistRepository
import com.briterio.playlist.model.repository.MusicTrackRepository
import com.briterio.tags.entity.EntityTagLink
import com.briterio.tags.entity.Tag
import com.briterio.tags.repository.EntityTagLinkRepository

import java.util.ArrayList
import java.util.Calendar

import retrofit2.Call

class PlaylistDataProvider : DBDataProvider() {

    companion object {

        /**
         * The class's fully qualified name, used both as the action sync broadcasts and in
         * INTENT_FILTER, so receivers registered by subscribe match it.
         */
        val ACTION = PlaylistDataProvider::class.java.name

        val INTENT_FILTER = IntentFilter(ACTION)
    }

    /**
     * Assigned in onCreate; reading it earlier throws UninitializedPropertyAccessException.
     */
    internal lateinit var playlistService: PlaylistService

    /**
     * Runs a fresh query on every read and returns the first row whose featured column equals the
     * string "1", or null when there is none.
     */
    val featuredPlaylist: MusicPlaylist?
        get() = playlistsRepository.select().where(EqualsFilter("featured", "1")).first()

    val isFeaturedPlaylistStream: Boolean
        get() {
            val playlist = featuredPlaylist
            // Gives false both when there is no featured playlist and when its streaming service
            // is anything other than exactly "stream".
            return playlist?.streamingService == "stream"
        }

    /**
     * The cast throws ClassCastException if getRepository returns some other repository type for
     * MusicPlaylist.
     */
    internal val playlistsRepository: MusicPlaylistRepository
        get() = getRepository(MusicPlaylist::class.java) as MusicPlaylistRepository

    internal val tracksRepository: MusicTrackRepository
        get() = getRepository(MusicTrack::class.java) as MusicTrackRepository

    internal val tagRepo: BaseRepository<Tag> get() = getRepository(Tag::class.java)

    internal val tagLinkRepo: EntityTagLinkRepository
        get() = getRepository(EntityTagLink::class.java) as EntityTagLinkRepository

    override fun onCreate(context: Context) {
        super.onCreate(context)
        playlistService = Api.get(context).create(PlaylistService::class.java)
        // These getter results are discarded, so a failing cast surfaces here at creation rather
        // than at first use.
        playlistsRepository
        tracksRepository
        tagRepo
        tagLinkRepo
    }

    fun getDisplayablePlaylists(tagsFilter: String?, filterMode: String?): List<MusicPlaylist> {
        // A null cursor from the repository becomes an empty list, so callers never receive null.
        var filtered: List<MusicPlaylist>? = playlistsRepository.cursorPublishedAndDisplayable(tagsFilter, filterMode)?.let {
            playlistsRepository.getObjectListFromCursor(it)
        }
        if (filtered == null) {
            filtered = emptyList()
        }

        return filtered
    }

    fun searchPlaylist(query: String): CursorCollection<MusicPlaylist> {
        return CursorCollection(playlistsRepository, playlistsRepository.cursorSearch(query))
    }

    fun searchPlaylistById(playlistId: String): MusicPlaylist? {
        // This id is never stored; the playlist is built in memory from the favorite artists'
        // tracks. Its streaming service comes from the first track and is null when there are no
        // favorites.
        if (playlistId == "personal_playlist") {
            val favoritesTracks = DataProviders.from(context).get(FavoritesDataProvider::class.java).getFavoriteArtistsTracks()
            return MusicPlaylist().apply {
                this.internalPlaylistId = playlistId
                this.streamingService = favoritesTracks.firstOrNull()?.streaming_service
                this.title = context.resources.getString(R.string.playlists_my_playlist_title)
                this.description = context.resources.getString(R.string.playlists_my_playlist_body)
                this.tracks = favoritesTracks
            }.also { playlist ->
                for (track in favoritesTracks) {
                    track.playlistName = playlist.title
                }
            }
        } else {
            // Any other id returns the first stored playlist with that internalPlaylistId, or
            // null.
            return playlistsRepository.select()
                .where(EqualsFilter("internalPlaylistId", playlistId))
                .first()
        }
    }

    fun subscribe(receiver: BroadcastReceiver) {
        LocalBroadcastManager.getInstance(context).registerReceiver(receiver, INTENT_FILTER)
    }

    fun unsubscribe(receiver: BroadcastReceiver) {
        // Pass the same receiver instance that was given to subscribe.
        LocalBroadcastManager.getInstance(context).unregisterReceiver(receiver)
    }

    fun sync() {
        val festival = Api.festival(context)
        val edition = Api.edition(context)
        val childEdition = Api.childEdition(context)

        // Catches exceptions raised while building or starting the paged call; errors during
        // paging reach onFailure instead.
        try {
            // An accumulator shared by the three callbacks below.
            val playlists = ArrayList<ApiPlaylist>()

            object : PagedCall<ApiPlaylist>(context) {
                override val firstPageCall: Call<ApiResult<ApiPlaylist>>
                    get() = playlistService.getPlaylists(festival, edition, childEdition, 50)

                override fun onReceivedObject(playlist: ApiPlaylist, latestLocalChangeDate: Calendar?): Boolean {
                    // A playlist already collected, by equals, returns true to stop parsing. A new
                    // one is added and paging continues.
                    if (playlists.contains(playlist)) {
                        return true // stop parsing or not
                    }
                    playlists.add(playlist)
                    return false
                }

                override fun onFailure(page: Int, error: Exception) {
                    super.onFailure(page, error)
                    ServiceProvider.get(CrashLoggingService::class.java)
                        .logException(error)
                    // Drops everything gathered so far.
                    playlists.clear()
                }

                override fun onCompleted() {
                    super.onCompleted()
                    // The local data is replaced wholesale: all rows go before the inserts, so an
                    // empty result leaves empty tables.
                    tracksRepository.deleteAll()
                    playlistsRepository.deleteAll()
                    tagLinkRepo.deleteAllTagLinks("musicplaylist")

                    // For example, two API playlists where one is unpublished still yield tracks
                    // from both. Only the published playlist is stored, and only tracks that are
                    // complete and published survive the filter.
                    val (musicPlaylists, tracks) = splitToPlaylistAndTracks(playlists)

                    playlists.clear()

                    // Insert new tracks
                    tracks.filter { it.isComplete && it.published }
                        .forEach {
                            tracksRepository.addOrReplace(it)
                        }

                    // Insert new playlists & tags
                    musicPlaylists.filter { it.published }
                        .forEach { playlist ->
                            playlistsRepository.addOrReplace(playlist)

                            tagLinkRepo.deleteTagLinks("musicplaylist", playlist.id)
                            playlist.apiTags?.forEach {
                                val tag = it.asDbTag()
                                tagRepo.addOrReplace(tag)
                                val tagLink = EntityTagLink().apply {
                                    musicplaylist_id = playlist.id
                                    itemType = "musicplaylist"
                                    tag_id = tag.id
                                    // With tag id 7 and playlist id 12 this gives
                                    // "7-musicplaylist-12". addOrReplace with the same id keeps a
                                    // repeated tag on one playlist as a single link.
                                    linkId = "${tag_id}-${itemType}-${musicplaylist_id}"
                                }
                                tagLinkRepo.addOrReplace(tagLink)
                            }
                        }

                    // update other components
                    LocalBroadcastManager.getInstance(context).sendBroadcast(Intent(ACTION))
                }
            }.start(context, ApiPlaylist::class.java, "playlists")

        } catch (e: Exception) {
            ServiceProvider.get(CrashLoggingService::class.java)
                .logException(e)
        }

    }

    internal fun splitToPlaylistAndTracks(playlists: List<ApiPlaylist>): Pair<List<MusicPlaylist>, List<MusicTrack>> {

        val playlistsList = ArrayList<MusicPlaylist>()
        val tracks = ArrayList<MusicTrack>()

        for (playlist in playlists) {
            playlistsList.add(MusicPlaylist.fromPlaylist(playlist))
            playlist.tracks?.forEach {
                // The track is linked by the playlist id as text, so id 42 becomes "42". When the
                // id is null, the title is used instead.
                it.playlistId = playlist.id?.toString() ?: playlist.title
                it.externalPlaylistId = playlist.externalPlaylistId
                // The image URL is requested for the current screen width in pixels, and it stays
                // null when the playlist has no such image.
                it.backgroundImage = playlist.playerBackgroundImage?.getUrl(ScreenUtils.getWidthPx(context))
                it.playerIcoImage = playlist.playerIconImage?.getUrl(ScreenUtils.getWidthPx(context))
                tracks += it
            }
        }
        return playlistsList to tracks
    }

    /**
     * Clears the same three tables as the start of a completed sync, but sends no broadcast.
     */
    fun deleteAll() {
        tracksRepository.deleteAll()
        playlistsRepository.deleteAll()
        tagLinkRepo.deleteAllTagLinks("musicplaylist")
    }
}
