/*
 * Shows the artist lineup under a toolbar whose title and sponsor banner come from the fragment
 * arguments, along with the filter, mode and list layout. loadData fetches the artists from
 * ArtistDataProvider and shows either the list or an empty-state message. The toolbar's favourite
 * button flips showFavoritesOnly and calls loadData again, so the list, the empty-state texts and
 * which of the two is visible all follow the toggle.
 */
package com.briterio.lineup.artist.fragment

import android.os.Bundle
import android.view.MenuItem
import android.view.View

import androidx.core.view.updatePadding

import com.briterio.base.analytics.Analytics
import com.briterio.base.model.provider.DataProviders
import com.briterio.base.view.CoreFragment
import com.briterio.lineup.R
import com.briterio.lineup.artist.view.ArtistLineupView
import com.briterio.lineup.databinding.LineupFragmentArtistsBinding
import com.briterio.performers.model.provider.ArtistDataProvider

import dev.chrisbanes.insetter.Insetter

class ArtistsFragment : CoreFragment(R.layout.lineup_fragment_artists) {

    companion object {
        /**
         * Argument key read for the list layout; Module fills it from the URI fragment.
         */
        const val PARAM_LIST_TYPE = "ArtistsFragment.ListType"
    }

    private lateinit var binding: LineupFragmentArtistsBinding

    /**
     * Passed to the provider on each load and flipped by the favourite menu button.
     */
    private var showFavoritesOnly = false

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        searchContext = "artist"
        binding = LineupFragmentArtistsBinding.bind(view)

        Insetter.setOnApplyInsetsListener(view) { _, insets, _ ->
            // Push the toolbar below the status bar
            binding.toolbar.updatePadding(top = insets.systemWindowInsetTop)
        }
        // Asks for a new inset pass so the listener just attached runs at once.
        view.requestApplyInsets()

        binding.txtToolbarTitle.text = (arguments?.getString("nav_title")) ?: getString(com.briterio.base.R.string.artists_page_title)
        binding.sponsorBannerView.bind(arguments?.getString("banner_id"))

        loadData()

        // Both menus are added to the same toolbar. Clicks go to onMenuItemClick below, which
        // handles the favourite button itself and passes every other item to CoreFragment.
        binding.toolbar.inflateMenu(com.briterio.base.R.menu.search_menu)
        binding.toolbar.inflateMenu(R.menu.artist_menu)
        binding.toolbar.setOnMenuItemClickListener(this)
    }

    private fun loadData() {
        val provider = DataProviders.from(requireContext()).get(ArtistDataProvider::class.java)
        val collection = provider.getLineupArtists(arguments?.getString("filter"), arguments?.getString("mode"), showFavoritesOnly)
        // If the argument is missing, or ListType.from returns null for it, the grid layout is
        // used.
        val listType = arguments?.getString(PARAM_LIST_TYPE)?.let { ArtistLineupView.ListType.from(it) }
            ?: ArtistLineupView.ListType.Grid

        binding.exploreLineup.setCollection(collection, listType)

        if (showFavoritesOnly) {
            binding.emptyTitle.setText(com.briterio.base.R.string.favourites_artists_empty_title)
            binding.emptyBody.setText(com.briterio.base.R.string.favourites_artists_empty_body)
        } else {
            binding.emptyTitle.setText(com.briterio.base.R.string.artists_empty_title)
            binding.emptyBody.setText(com.briterio.base.R.string.artists_empty_body)
        }
        // Exactly one of the empty message and the list is visible, decided by whether the
        // collection has any items.
        binding.emptyContainer.visibility = if (collection.size() == 0) View.VISIBLE else View.GONE
        binding.exploreLineup.visibility = if (collection.size() == 0) View.GONE else View.VISIBLE
    }

    override fun onMenuItemClick(item: MenuItem): Boolean {
        if (item.itemId == R.id.btn_favorite) {
            showFavoritesOnly = !showFavoritesOnly
            // The icon is swapped to match the new state before the reload, so the button shows
            // whether the favourites filter is on.
            item.setIcon(if (showFavoritesOnly) com.briterio.base.R.drawable.ico_artist_fav_topbar_active else com.briterio.base.R.drawable.ico_artist_fav_topbar_inactive)
            loadData()
            return true
        }
        return super.onMenuItemClick(item)
    }

    override fun onStart() {
        super.onStart()
        Analytics.getAnalytics().trackArtistsView()
    }

}
