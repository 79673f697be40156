/*
 * Shows the locally stored sponsors in a list, filtered by the fragment's "filter" and "mode"
 * arguments, or an empty-state view when none match. The list is read once in onViewCreated, and
 * nothing here listens for sync broadcasts. onResume marks the sponsors menu entry and records an
 * analytics view.
 */
package com.briterio.sponsors.presentation

import android.os.Bundle
import android.view.View

import androidx.core.view.updatePadding

import com.briterio.base.CoreApp
import com.briterio.base.analytics.Analytics
import com.briterio.base.model.provider.DataProviders
import com.briterio.base.view.CoreFragment
import com.briterio.core.viewBinding
import com.briterio.sponsors.R
import com.briterio.sponsors.databinding.SponsorsActivityBinding
import com.briterio.sponsors.model.provider.SponsorsDataProvider

import dev.chrisbanes.insetter.Insetter

class SponsorsFragment : CoreFragment(R.layout.sponsors_activity) {

    private val binding by viewBinding { SponsorsActivityBinding.bind(it) }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val dp = DataProviders.from(this).get(SponsorsDataProvider::class.java)

        // With no "filter" argument the repository applies no tag filter and returns every row of
        // type "sponsor", ordered by priority.
        val filter = arguments?.getString("filter")
        val sponsors = dp.getSponsors(filter, arguments?.getString("mode"))
        val hasSponsors = sponsors.isNotEmpty()
        binding.listview.visibility = if (hasSponsors) View.VISIBLE else View.GONE
        binding.noSponsorsView.visibility =
            if (hasSponsors) View.GONE else View.VISIBLE

        val txtToolbarTitle = binding.txtToolbarTitle
        txtToolbarTitle.text = arguments?.getString("nav_title")
            ?: getString(com.briterio.base.R.string.sponsors_title)

        // setCollection is skipped for an empty result, because the list is hidden in that case.
        if (hasSponsors) {
            binding.listview.setCollection(sponsors)
        }

        // The toolbar does not consume window insets itself; the listener below pads the toolbar
        // top by the status-bar inset and the list bottom by the navigation-bar inset.
        binding.toolbar?.fitsSystemWindows = false
        Insetter.setOnApplyInsetsListener(view) { _, insets, _ ->
            binding.toolbar!!.updatePadding(top = insets.systemWindowInsetTop)
            binding.listview.updatePadding(bottom = insets.systemWindowInsetBottom)
        }
    }

    override fun onResume() {
        super.onResume()
        CoreApp.from(requireContext()).announceMenuitemChange("com.briterio.sponsors")
        Analytics.getAnalytics().trackSponsorsView()
    }
}
