/*
 * Persistent playlist record that the ORM stores through MusicPlaylistRepository, with its JSON
 * keys mapped by Gson SerializedName annotations. fromPlaylist copies an ApiPlaylist into a new
 * instance and parks its tags in apiTags, a field with no @Column. onPrePersist then flattens
 * those tags into the two space-separated tag columns before each insert or update. Tracks and tag
 * links are one-to-many lists marked transient, so Java serialization skips them. equals and
 * hashCode compare only ids, flags, service, URI, priority and the two full-player images, so
 * playlists that differ only in text or in the other images count as equal.
 */
package com.briterio.base.model.model

import co.selrania.android.orm.annotation.Column
import co.selrania.android.orm.annotation.Entity
import co.selrania.android.orm.annotation.OneToMany
import co.selrania.android.orm.annotation.PrePersist
import co.selrania.android.orm.annotation.PreUpdate
import co.selrania.android.orm.annotation.Version
import co.selrania.android.orm.base.BaseEntity
import co.selrania.android.orm.type.ImageSet

import com.briterio.edition.model.database.entity.Tags
import com.briterio.playlist.model.api.ApiPlaylist
import com.briterio.playlist.model.repository.MusicPlaylistRepository
import com.briterio.tags.entity.EntityTagLink
import com.google.gson.annotations.SerializedName

import java.io.Serializable

@Entity(repositoryClass = MusicPlaylistRepository::class)
@Suppress("DEPRECATION")
class MusicPlaylist: BaseEntity, Serializable {
    /**
     * Returned by getId as the entity id; being lateinit, reading it before fromPlaylist or the
     * ORM assigns it throws UninitializedPropertyAccessException.
     */
    @Column
    @SerializedName("internal_playlist_id")
    lateinit var internalPlaylistId: String

    @Column
    @SerializedName("external_playlist_id")
    var externalPlaylistId: String? = null

    override fun getId(): String = internalPlaylistId


    @Column
    var title: String? = null

    @Column
    var subtitle: String? = null

    @Column
    var description: String? = null

    @Column
    var published: Boolean = false

    @Column
    var featured: Boolean = false

    @Column
    @SerializedName("show_in_playlists")
    var showInPlaylists = false

    /**
     * Defaults to true, unlike the other flags; fromPlaylist overwrites it with the API's
     * showInSearch value.
     */
    @Column(version = Version(defaultValue = "1"))
    var show_in_search = true

    @Column
    @SerializedName("streaming_service")
    var streamingService: String? = null

    @Column
    @SerializedName("playlist_uri")
    var playlistUri: String? = null

    @Column
    var priority = 0

    @Column
    var image: ImageSet? = null

    @Column
    var playerBackgroundImage: ImageSet? = null

    @Column
    var playerIconImage: ImageSet? = null

    @Column
    var fullPlayerBackgroundImage: ImageSet? = null

    @Column
    var fullPlayerSponsorImage: ImageSet? = null

    /**
     * When this is getting converted to Entity ApiTags is saved in filterableTags and searchableTags
     */
    var apiTags: Tags? = null

    // Holds all /tags slugs (space separated)
    @Column
    var filterableTags: String? = null

    // Holds the names of all tags which are filter=true (space separated)
    @Column
    var searchableTags: String? = null

    /**
     * Transient keeps the list out of Java serialization; mappedBy names musicplaylist_id as the
     * owning field on the EntityTagLink side.
     */
    @OneToMany(mappedBy = "musicplaylist_id")
    @Transient
    @JvmField
    var tagLinks: List<EntityTagLink>? = null

    /**
     * Matched through MusicTrack.playlistId, which holds this playlist's id.
     */
    @OneToMany(mappedBy = "playlistId", targetEntity = MusicTrack::class)
    @Transient
    @JvmField
    var tracks : List<MusicTrack>? = null

    override fun equals(other: Any?): Boolean {
        if (other !is MusicPlaylist) {
            return false
        }
        // title, subtitle, description, show_in_search and image, playerBackgroundImage and
        // playerIconImage are left out of the comparison, and hashCode leaves out the same fields
        // to stay consistent.
        return (other.internalPlaylistId == internalPlaylistId
                && other.externalPlaylistId == externalPlaylistId
                && other.published == published
                && other.featured == featured
                && other.showInPlaylists == showInPlaylists
                && other.priority == priority
                && other.streamingService == streamingService
                && other.playlistUri == playlistUri
                && other.fullPlayerBackgroundImage == fullPlayerBackgroundImage
                && other.fullPlayerSponsorImage == fullPlayerSponsorImage)
    }

    /**
     * Kotlin's nullable string concatenation turns a missing service into the text null, so
     * service spotify with id 42 gives spotify/42, and no service gives null/42.
     */
    val generatedDataId: String
        get() = streamingService + "/" + internalPlaylistId

    /**
     * Recomputes the tag columns from apiTags so the stored strings match the API tags at the
     * moment of each insert or update.
     */
    @PrePersist
    @PreUpdate
    fun onPrePersist() {
        // Runs only when apiTags is set, as after fromPlaylist; an entity loaded without apiTags
        // keeps its stored tag columns unchanged.
        apiTags?.let { tags ->
            searchableTags = ""
            // Both columns are reset before appending, so an empty tag list clears them and
            // repeated saves do not pile up old values.
            filterableTags = ""

            if(tags.isNotEmpty()) {
                // Tags Rock (slug rock, filter true) and Chill (slug chill, filter false) give
                // searchableTags Rock and filterableTags rock chill.
                searchableTags += tags.filter { it.filter }.map { it.name }.joinToString(" ")
                filterableTags += tags.map { it.slug }.joinToString(" ")
            }
        }

    }

    companion object {
        const val ID_PERSONAL_PLAYLIST = "personal_playlist"
        const val SERVICE_SPOTIFY = "spotify"
        const val SERVICE_STREAM = "stream"
        const val SERVICE_MIXCLOUD = "mixcloud"
        const val SERVICE_SOUNDCLOUD = "soundcloud"
        const val SERVICE_DEFAULT = "default"

        /**
         * These strings equal the property names of the id and featured columns.
         */
        const val COLUNN_ID = "internalPlaylistId"
        const val COLUNN_FEATURED = "featured"

        /**
         * Builds an unsaved entity from API data; tags reach the columns only once onPrePersist
         * runs.
         */
        @JvmStatic
        fun fromPlaylist(playlist: ApiPlaylist): MusicPlaylist {
            val mPlaylist = MusicPlaylist()
            // The two ids fall back on each other: id 42 with no external id gives 42 for both; no
            // id with external abc gives abc for both; neither gives an empty internal id and a
            // null external id.
            mPlaylist.internalPlaylistId = playlist.id?.toString() ?: playlist.externalPlaylistId ?: ""
            mPlaylist.externalPlaylistId = playlist.externalPlaylistId ?: playlist.id?.toString()
            mPlaylist.title = playlist.title
            mPlaylist.subtitle = playlist.subtitle
            mPlaylist.description = playlist.description
            mPlaylist.published = playlist.published
            mPlaylist.featured = playlist.featured
            mPlaylist.showInPlaylists = playlist.showInPlaylists
            mPlaylist.show_in_search = playlist.showInSearch
            mPlaylist.priority = playlist.priority
            mPlaylist.streamingService = playlist.streamingService
            mPlaylist.playlistUri = playlist.playlistUri
            mPlaylist.image = playlist.image
            mPlaylist.playerBackgroundImage = playlist.playerBackgroundImage
            mPlaylist.playerIconImage = playlist.playerIconImage
            mPlaylist.apiTags = playlist.tags
            mPlaylist.fullPlayerBackgroundImage = playlist.fullPlayerBackgroundImage
            mPlaylist.fullPlayerSponsorImage = playlist.fullPlayerSponsorImage
            return mPlaylist
        }
    }

    /**
     * Folds the same ten fields that equals compares, using 31 as the multiplier and 0 for null
     * values.
     */
    override fun hashCode(): Int {
        var result = internalPlaylistId.hashCode()
        result = 31 * result + (externalPlaylistId?.hashCode() ?: 0)
        result = 31 * result + published.hashCode()
        result = 31 * result + featured.hashCode()
        result = 31 * result + showInPlaylists.hashCode()
        result = 31 * result + (streamingService?.hashCode() ?: 0)
        result = 31 * result + (playlistUri?.hashCode() ?: 0)
        result = 31 * result + priority.hashCode()
        result = 31 * result + (fullPlayerBackgroundImage?.hashCode() ?: 0)
        result = 31 * result + (fullPlayerSponsorImage?.hashCode() ?: 0)
        return result
    }

}
