/*
 * Describes one playlist as the playlist endpoint returns it in JSON, for Gson to fill in.
 * Snake_case keys map through SerializedName, and the other keys map by property name. Most
 * properties are nullable, so keys that are absent from the response stay null.
 */
package com.briterio.playlist.model.api

import co.selrania.android.orm.type.ImageSet
import com.briterio.base.model.model.MusicTrack
import com.briterio.edition.model.database.entity.Tags
import com.google.gson.annotations.SerializedName

/**
 * Tags and the three full-player images are var, so they can be set after parsing. JvmOverloads
 * gives Java callers extra constructors that drop defaulted parameters from the end of the list
 * inward.
 */
data class ApiPlaylist @JvmOverloads constructor(
	val id: Int?,
	@SerializedName("playlist_id")
	val externalPlaylistId: String?,
	val title: String?,
	val subtitle: String?,
	val description: String?,
	val published: Boolean,
	val featured: Boolean,
	@SerializedName("show_in_playlists")
	val showInPlaylists: Boolean,
	@SerializedName("show_in_search")
	val showInSearch: Boolean,
	val priority: Int = 0,
	val tracks: List<MusicTrack>?,
	val image: ImageSet? = null,
	@SerializedName("streaming_service")
	val streamingService: String? = null,
	@SerializedName("playlist_uri")
	val playlistUri: String? = null,
	@SerializedName("player_background_image")
	val playerBackgroundImage: ImageSet? = null,
	@SerializedName("player_icon_image")
	val playerIconImage: ImageSet? = null,
	var tags: Tags? = null,
	@SerializedName("full_player_background_image")
	var fullPlayerBackgroundImage: ImageSet? = null,
	@SerializedName("full_player_sponsor_image")
	var fullPlayerSponsorImage: ImageSet? = null
)
