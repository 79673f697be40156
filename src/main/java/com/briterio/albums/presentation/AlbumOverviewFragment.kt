/*
 * Shows the album overview list from AlbumDataProvider.getAll, filtered by the optional filter and
 * mode arguments. A navigation argument can replace the toolbar title. It adds the search menu and
 * a sponsor banner, and pads the toolbar and list for system insets.
 */
package com.briterio.albums.presentation

import android.os.Bundle
import android.view.View

import androidx.core.view.updatePadding

import com.briterio.albums.R
import com.briterio.albums.databinding.AlbumsFragmentBinding
import com.briterio.albums.model.provider.AlbumDataProvider
import com.briterio.base.analytics.Analytics
import com.briterio.base.model.provider.DataProviders
import com.briterio.base.view.CoreFragment
import com.briterio.core.viewBinding

import dev.chrisbanes.insetter.Insetter

/**
 * Its screen setup all happens in onViewCreated, and onResume reports the view to analytics.
 */
class AlbumOverviewFragment : CoreFragment(R.layout.albums_fragment) {

    private val binding by viewBinding {
        AlbumsFragmentBinding.bind(it)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Sets the inherited search context for album searches.
        searchContext = "album"

        val filter = arguments?.getString("filter")
        val mode = arguments?.getString("mode")

        val dataProvider = DataProviders.from(this)[AlbumDataProvider::class.java]
        // Both filter and mode may be null when the arguments lack them, and they go to the
        // provider unchanged.
        val collection = dataProvider.getAll(filter, mode)

        // A nav_title argument overrides the default albums title string.
        binding.txtToolbarTitle.text = arguments?.getString("nav_title") ?: getString(com.briterio.base.R.string.albums_title)
        binding.listview.setCollection(collection)

        binding.toolbar.fitsSystemWindows = false

        binding.toolbar.inflateMenu(com.briterio.base.R.menu.search_menu)
        // The fragment handles the search menu clicks itself, through its CoreFragment base.
        binding.toolbar.setOnMenuItemClickListener(this)

        // The banner id comes from the arguments and may be null.
        binding.sponsorBannerView.bind(arguments?.getString("banner_id"))

        // The padding is captured once, so repeated inset passes add to the original value and
        // don't pile up.
        val listviewInitialPaddingBottom = binding.listview.paddingBottom
        Insetter.setOnApplyInsetsListener(view) { view, insets, initialState ->
            binding.toolbar.apply {
                updatePadding(top=insets.systemWindowInsetTop)
            }
            binding.listview.apply {
                updatePadding(bottom = insets.systemWindowInsetBottom + listviewInitialPaddingBottom)
            }
        }
    }

    override fun onResume() {
        super.onResume()

        // Each resume, including a return to this screen, records the overview view again.
        Analytics.getAnalytics().trackAlbumsView()
    }
}
