/*
 * Persistent track record stored by MusicTrackRepository, keyed by track_uri and read from JSON
 * through its SerializedName keys. A track points to its playlist through playlistId, the field
 * that MusicPlaylist.tracks is mapped by. The two factories build stream-service tracks in code
 * rather than from JSON: one from a MusicPlaylist's URI and its images sized to the screen, the
 * other from raw stream metadata. Equality and hashing share seven fields and ignore preview,
 * duration, artist ids, image_url and externalPlaylistId.
 */
package com.briterio.base.model.model

import android.content.Context
import android.text.TextUtils

import co.selrania.android.application.util.ScreenUtils
import co.selrania.android.orm.annotation.Column
import co.selrania.android.orm.annotation.Entity
import co.selrania.android.orm.annotation.PrimaryKey
import co.selrania.android.orm.base.BaseEntity

import com.briterio.playlist.model.repository.MusicTrackRepository
import com.google.gson.annotations.SerializedName

import java.io.Serializable

@Entity(repositoryClass = MusicTrackRepository::class)
class MusicTrack : Serializable, BaseEntity {
    /**
     * Primary key, read from the JSON key track_id; getId dereferences it with !!, so a track
     * without it throws NullPointerException when its id is requested.
     */
    @SerializedName("track_id")
    @PrimaryKey
    @Column
    @JvmField
    var track_uri: String? = null

    @Column
    @SerializedName("preview_url")
    @JvmField
    var preview: String? = null

    @Column
    @JvmField
    var artist_name: String? = null

    @Column
    @JvmField
    var artist_spotify_id: String? = null

    @Column
    @JvmField
    var artist_deezer_id: String? = null

    @Column
    @JvmField
    var streaming_service: String? = null

    @Column
    @JvmField
    var image_url: String? = null

    @Column
    @JvmField
    var title: String? = null

    @Column
    @SerializedName("playlist_id")
    @JvmField
    var playlistId: String? = null

    var playlistName: String? = null

    @Column
    @JvmField
    var duration = 0

    @Column
    @SerializedName("external_playlist_id")
    @JvmField
    var externalPlaylistId: String? = null

    @Column
    @JvmField
    var backgroundImage: String? = null

    @Column
    @JvmField
    var playerIcoImage: String? = null

    override fun getId(): String = track_uri!!

    var published: Boolean = true

    /**
     * TextUtils.isEmpty treats null and empty strings alike, so tracks from either factory below
     * count as incomplete, because their preview is left null or set to an empty string.
     */
    val isComplete: Boolean
        get() = !TextUtils.isEmpty(preview) && !TextUtils.isEmpty(track_uri)

    override fun equals(o: Any?): Boolean {
        if (o !is MusicTrack) {
            return false
        }

        return o.track_uri == track_uri
                && o.streaming_service == streaming_service
                && o.title == title
                && o.artist_name == artist_name
                && o.playlistId == playlistId
                && o.backgroundImage == backgroundImage
                && o.playerIcoImage == playerIcoImage
    }

    /**
     * Hashes the same seven fields as equals through a list, where null entries hash as 0.
     */
    override fun hashCode(): Int {
        return listOf(
            track_uri,
            streaming_service,
            title,
            artist_name,
            playlistId,
            backgroundImage,
            playerIcoImage
        ).hashCode()
    }

    /**
     * For example, spotify -> abc123: Some Artist - Some Song; missing fields print as null.
     */
    override fun toString(): String {
        return "$streaming_service -> $track_uri: $artist_name - $title"
    }

    companion object {
        private const val serialVersionUID = 1L

        const val STREAMING_SERVICE_SPOTIFY = "spotify"
        const val STREAMING_SERVICE_DEEZER = "deezer"
        const val STREAMING_SERVICE_STREAM = "stream"

        /**
         * preview and playlistId stay null here, so the track is incomplete and not tied to the
         * playlist through playlistId.
         */
        fun fromStreamMusicPlaylist(
                context: Context,
                musicPlaylist: MusicPlaylist,
        ): MusicTrack {
            val track = MusicTrack()
            track.streaming_service = STREAMING_SERVICE_STREAM
            track.track_uri = musicPlaylist.playlistUri
            // Background and icon URLs are requested for the full screen width in pixels, and the
            // cover for 120 dp converted to pixels.
            track.backgroundImage = musicPlaylist.playerBackgroundImage?.getUrl(ScreenUtils.getWidthPx(context))
            track.image_url = musicPlaylist.image?.getUrl(ScreenUtils.dp2px(context, 120f).toInt())
            track.playerIcoImage = musicPlaylist.playerIconImage?.getUrl(ScreenUtils.getWidthPx(context))
            track.title = musicPlaylist.title
            return track
        }

        fun fromStreamMetadata(
            playlistId: String?,
            streamUri: String,
            title: String?,
            subtitle: String?,
            backgroundImage: String?,
            playerIcoImage: String?
        ): MusicTrack {
            val track = MusicTrack()
            track.streaming_service = STREAMING_SERVICE_STREAM
            track.track_uri = streamUri
            // An empty preview marks the track incomplete even though a stream URI is present.
            track.preview = ""
            track.backgroundImage = backgroundImage
            track.playerIcoImage = playerIcoImage
            track.playlistId = playlistId
            // Null title and subtitle become empty strings, and the subtitle fills artist_name, so
            // toString shows two blanks instead of null.
            track.title = title ?: ""
            track.artist_name = subtitle ?: ""

            return track
        }
    }
}
