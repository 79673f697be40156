/*
 * Shows a list of playlists selected by the optional "filter" and "mode" arguments, under a
 * toolbar titled from "nav_title" or, failing that, the application name. onViewCreated binds the
 * layout and moves window insets into the toolbar and list padding. It then inflates the search
 * menu and loads the playlists together with a flag saying whether any artist has tracks. Both go
 * to the list view, which is also kept in listView. Each onStart reports a playlists view to
 * analytics.
 */
package com.briterio.musicplayer.view.radio

import android.os.Bundle
import android.view.View
import androidx.core.view.WindowInsetsCompat
import androidx.core.view.updatePadding
import com.briterio.base.analytics.Analytics
import com.briterio.base.model.database.DatabaseStorage
import com.briterio.base.model.provider.DataProviders
import com.briterio.base.view.CoreFragment
import com.briterio.musicplayer.R
import com.briterio.musicplayer.databinding.MusicRadioPlaylistsFragmentBinding
import com.briterio.performers.model.database.entity.Artist
import com.briterio.performers.model.database.repository.ArtistRepository
import com.briterio.playlist.model.provider.PlaylistDataProvider
import dev.chrisbanes.insetter.Insetter
import dev.chrisbanes.insetter.OnApplyInsetsListener
import dev.chrisbanes.insetter.ViewState

class PlaylistOverviewFragment : CoreFragment(R.layout.music_radio_playlists_fragment) {
    lateinit var binding: MusicRadioPlaylistsFragmentBinding
    var listView: PlaylistListView? = null

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        binding = MusicRadioPlaylistsFragmentBinding.bind(view)

        searchContext = "playlist"

        // Insets are applied by hand: the toolbar stops fitting system windows and takes the top
        // inset as padding, while the list takes the bottom inset so its last rows can scroll
        // clear of the bottom system bar.
        Insetter.setOnApplyInsetsListener(view, object : OnApplyInsetsListener {
            override fun onApplyInsets(view: View, insets: WindowInsetsCompat, initialState: ViewState) {
                binding.toolbar.toolbar.apply {
                    fitsSystemWindows = false
                    updatePadding(
                        top = insets.systemWindowInsetTop,
                    )
                }
                binding.listview.updatePadding(
                    bottom = insets.systemWindowInsetBottom,
                )
            }
        })
        // Asks for a fresh insets pass so the listener above runs even if insets were dispatched
        // before it was attached.
        view.requestApplyInsets()

        binding.toolbar.txtToolbarTitle.text = arguments?.getString("nav_title") ?: getString(com.briterio.base.R.string.applicationName)

        binding.toolbar.toolbar.apply {
            inflateMenu(com.briterio.base.R.menu.search_menu)
            // Passing the fragment here means CoreFragment implements the toolbar's menu item
            // click listener.
            setOnMenuItemClickListener(this@PlaylistOverviewFragment)
        }

        val filter: String? = arguments?.getString("filter")
        val mode: String? = arguments?.getString("mode")
        val playlists = DataProviders.from(this).get(PlaylistDataProvider::class.java).getDisplayablePlaylists(filter, mode)
        val hasArtistsWithTracks = (DatabaseStorage.get(requireContext()).getRepository(Artist::class.java) as ArtistRepository).hasArtistsWithTracks()
        binding.listview.apply {
            setData(playlists, hasArtistsWithTracks)
            listView = this
        }

        binding.sponsorBannerView.bind(arguments?.getString("banner_id"))
    }

    override fun onStart() {
        super.onStart()
        Analytics.getAnalytics().trackPlaylistsView()
    }
}
