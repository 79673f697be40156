/*
 * Shows one playlist's header and track list, and starts playback from it. onCreate reads an
 * optional playlist id from the arguments. Each onStart subscribes to player broadcasts and runs
 * loadData, which resolves the playlist, fills the views and wires the play button and the list
 * listener; onStop unsubscribes. Playback commands carry the playlist's generatedDataId, and
 * incoming player states are matched against that same id to move the list highlight.
 */
package com.briterio.musicplayer.view.radio

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.View
import android.view.ViewGroup
import androidx.core.os.bundleOf
import androidx.core.view.WindowInsetsCompat
import androidx.core.view.isVisible
import androidx.core.view.updatePadding
import co.selrania.android.application.util.ScreenUtils
import co.selrania.android.ui.util.onClick
import com.briterio.base.analytics.Analytics
import com.briterio.base.model.model.MusicPlaylist
import com.briterio.base.model.model.MusicTrack
import com.briterio.base.model.provider.DataProviders
import com.briterio.base.util.navBottomCompat
import com.briterio.base.util.unpackLazyList
import com.briterio.base.view.CoreFragment
import com.briterio.musicplayer.R
import com.briterio.musicplayer.databinding.MusicPlaylistFragmentDetailBinding
import com.briterio.musicplayer.player.service.MusicPlayerCommands
import com.briterio.musicplayer.player.service.MusicPlayerEvents
import com.briterio.playlist.model.provider.PlaylistDataProvider
import com.squareup.picasso.Picasso
import dev.chrisbanes.insetter.Insetter

class PlaylistDetailFragment : CoreFragment(R.layout.music_playlist_fragment_detail), PlaylistView.EventsListener {

	internal lateinit var binding: MusicPlaylistFragmentDetailBinding

	private val dataProvider: PlaylistDataProvider by lazy {
		DataProviders.from(requireContext()).get(PlaylistDataProvider::class.java)
	}

	private var playlist: MusicPlaylist? = null
	private var playlistId: String? = null

	/**
	 * Only player states whose dataId matches the loaded playlist move the highlight. If both are
	 * null, null == null holds and the selection is cleared. The receiver touches binding, which
	 * is safe only because subscription happens in onStart, after onViewCreated.
	 */
	private val receiver: BroadcastReceiver = object : BroadcastReceiver() {
		override fun onReceive(context: Context, intent: Intent) {
			val state = MusicPlayerEvents.getPlayerState(intent)
			if (state?.dataId == playlist?.generatedDataId) {
				binding.playlist.setSelectedTrack(state?.track)
			}
		}
	}

	override fun onCreate(savedInstanceState: Bundle?) {
		super.onCreate(savedInstanceState)
		playlistId = arguments?.getString(KEY_PLAYLIST_ID)
	}

	override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
		super.onViewCreated(view, savedInstanceState)
		binding = MusicPlaylistFragmentDetailBinding.bind(view)

		showBackButton = true

		// Pads the toolbar top by the status bar height. The list gets the navigation bar height
		// plus 16dp so its last row clears the bar, and the empty container gets the navigation
		// bar height alone.
		Insetter.setOnApplyInsetsListener(view) { _, insets, _ ->
			binding.apply {
				view.findViewById<ViewGroup>(R.id.toolbar).apply {
					fitsSystemWindows = false
					updatePadding(top = insets.getInsets(WindowInsetsCompat.Type.statusBars()).top)
				}

				playlist.updatePadding(bottom = insets.navBottomCompat + ScreenUtils.dp2px(requireContext(), 16f).toInt())
				emptyContainer.updatePadding(bottom = insets.navBottomCompat)
			}
		}
		// Asks for an inset pass now so the listener runs at once instead of waiting for the next
		// dispatch.
		view.requestApplyInsets()
	}

	private fun loadData() {
		// With no id, as from createForFeaturedPlaylist, this falls back to the featured playlist.
		val playlist = if (playlistId != null) dataProvider.searchPlaylistById(playlistId!!) else dataProvider.featuredPlaylist
		// This is null when the playlist or its tracks are null, which leaves the list and the
		// track count untouched below.
		val tracks = playlist?.tracks?.unpackLazyList()?.toTypedArray()
		this.playlist = playlist

		binding.apply {
            toolbar.txtToolbarTitle.setText(arguments?.getString("nav_title"))
			txtPlaylistTitle.text = playlist?.title
			txtPlaylistDescription.text = playlist?.subtitle
			txtPlaylistDescription.isVisible = !playlist?.subtitle.isNullOrEmpty()
			playlist?.image?.getUrl(ScreenUtils.dp2px(requireContext(), 96f).toInt())?.let { url ->
                Picasso.get().load(url).into(imgPlaylist)
            }
			tracks?.let { this.playlist.setData(it) }
			// A null array counts as -1 and an empty one as 0, so only a non-empty list writes the
			// count, e.g. "12 " plus the string resource.
			if ((tracks?.size ?: -1) > 0) {
				txtPlaylistInfo.text = "${tracks?.size ?: 0} ${getString(com.briterio.base.R.string.playlists_tracks_amount)}"
			}
			this.playlist.setEventsListener(this@PlaylistDetailFragment)

			btnPlay.onClick {
				// "stream" playlists play as a single track built from the playlist itself.
				if (playlist?.streamingService == "stream") {
					val track = MusicTrack.fromStreamMusicPlaylist(it.context, playlist)
					MusicPlayerCommands.play(it.context, arrayOf(track), playlist.generatedDataId,  0, playlist.streamingService)
				} else {
					// The first track's service wins, with the playlist's service as the fallback.
					MusicPlayerCommands.play(it.context, tracks, playlist?.generatedDataId, 0, tracks?.firstOrNull()?.streaming_service ?: playlist?.streamingService)
				}
			}

			// The empty state is shown only for the personal playlist; other empty playlists just
			// show an empty list.
			if (playlist?.internalPlaylistId == "personal_playlist" && tracks.isNullOrEmpty()) {
				emptyContainer.isVisible = true
			} else {
				emptyContainer.isVisible = false
			}
		}
	}

	override fun onStart() {
		super.onStart()
		MusicPlayerEvents.subscribe(requireContext(), receiver)
		// Reloading here refreshes the data and rebinds the listeners every time the fragment
		// starts again.
		loadData()
	}

	override fun onResume() {
		super.onResume()

		// Uses the playlist loaded in onStart; nothing is tracked if the lookup returned null.
		playlist?.let {
			Analytics.getAnalytics().trackPlaylistDetailView(it.title.orEmpty(), it.id)
		}
	}

	override fun onStop() {
		super.onStop()
		MusicPlayerEvents.unsubscribe(requireContext(), receiver)
	}

	override fun onTrackSelected(value: MusicTrack) {
		binding.playlist.setSelectedTrack(value)
		val tracks = playlist?.tracks?.unpackLazyList()?.toTypedArray()
		// indexOf gives -1 for a track not in the array; the fallback to 0 applies only when
		// tracks is null.
		MusicPlayerCommands.play(requireContext(), tracks, playlist?.generatedDataId, tracks?.indexOf(value) ?: 0, tracks?.firstOrNull()?.streaming_service ?: playlist?.streamingService)
	}

	companion object {

		private const val KEY_PLAYLIST_ID = "playlist_id"

		fun createForPlaylist(playlistId: String): PlaylistDetailFragment {
			return PlaylistDetailFragment().apply {
				arguments = bundleOf(KEY_PLAYLIST_ID to playlistId)
			}
		}

		/**
		 * The context is unused; with no arguments, playlistId stays null and loadData picks the
		 * featured playlist.
		 */
		fun createForFeaturedPlaylist(context: Context): PlaylistDetailFragment {
			return PlaylistDetailFragment()
		}
	}
}
