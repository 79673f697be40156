package com.briterio.musicplayer.player.presenters

import com.briterio.base.model.api.Api
import com.briterio.base.model.model.MusicTrack
import com.briterio.base.model.provider.DataProviders
import com.briterio.musicplayer.player.service.MusicPlayerCommands
import com.briterio.performers.model.database.entity.Artist
import com.briterio.performers.model.provider.FavoritesDataProvider
import java.util.Collections
import java.util.Vector

/**
 * Presenter to add a view of the Favorites
 * to the Music Player UI.
 */
class FavoritesMusicPlayerServicePresenter : BaseMusicPlayerServicePresenter() {

	private var mData: Array<MusicTrack>? = null

	/**
	 * Build the Playlist up from the Favorites.
	 */
	fun reloadData() {
		val favorites = DataProviders.from(context)
			.get(FavoritesDataProvider::class.java)
			.getFavoriteArtists()


		// With no favorites, mData becomes empty, which getData treats as unloaded, so it queries
		// again on every call.
		if (favorites.size() != 0) {
			val gson = Api.getGson()

			// Collect all tracks into a single list ...
			val tracks = Vector<MusicTrack>()

			for (artist: Artist in favorites) {
				// The artist's tracks are read only after deserialising with the shared Gson.
				artist.deserialise(gson)
				if (artist.tracks != null) {
					tracks.addAll(artist.tracks!!)
				}
			}

			// ... then clean all the tracks ...
			for (track in tracks) {
				// Clear the Spotify Artist ID,
				// otherwise the playback will be limited to these artists.
				track.artist_spotify_id = null
			}

			// ... then shuffle the tracks ...
			Collections.shuffle(tracks)

			// ... then copy the data to the mData array.
			mData = tracks.toTypedArray()
		} else {
			mData = emptyArray()
		}

		// The favorites result is closed on both paths, after its tracks are copied.
		favorites.close()
	}

	override fun getData(): Array<MusicTrack>? {
		if (mData == null || mData?.size == 0) {
			reloadData()
		}
		return mData
	}

	override fun getDataId(): String? {
		return "favorites"
	}

	override fun getStreamService(): String? {
		return "spotify"
	}

	/**
	 * Set the track to play first.
	 */
	fun setSelectedTrack(selectedTrack: MusicTrack) {
		var index = -1

		var i = 0
		val data = getData() ?: return
		// Stops at the first equal track, so a duplicate plays from its first position.
		while (i < data.size && index == -1) {
			if (data[i] == selectedTrack) index = i
			++i
		}

		// A track that is not in the list starts no playback.
		if (index == -1) return
		MusicPlayerCommands.play(context, getData(), dataId, index, streamService)
	}

}
