/*
 * Shows the stages returned by StageDataProvider for the optional filter and mode arguments,
 * switching between the list and an empty view. Further arguments supply the toolbar title and the
 * sponsor banner id. A window insets listener pads the toolbar top and the list bottom, and each
 * start records a stages view in analytics.
 */
package com.briterio.stages.view

import android.os.Bundle
import android.view.View
import androidx.core.view.isVisible
import androidx.core.view.updatePadding
import com.briterio.base.analytics.Analytics
import com.briterio.base.model.provider.DataProviders
import com.briterio.base.view.CoreFragment
import com.briterio.performers.model.provider.StageDataProvider
import com.briterio.sponsors.view.SponsorBannerView
import com.briterio.stages.R
import com.briterio.stages.databinding.StagesFragmentBinding
import dev.chrisbanes.insetter.Insetter

class StagesFragment : CoreFragment(R.layout.stages_fragment) {
    private lateinit var binding: StagesFragmentBinding

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        searchContext = "stage"

        binding = StagesFragmentBinding.bind(view)

        val stageDataProvider =
            DataProviders.from(this).get(StageDataProvider::class.java)

        // Both values may be null when the fragment has no arguments, and they are passed to the
        // provider as they are.
        val filter = arguments?.getString("filter")
        val mode = arguments?.getString("mode")

        val stages = stageDataProvider.getAllStages(filter, mode)

        val hasStages = stages.isNotEmpty()
        binding.listview.isVisible = hasStages
        binding.emptyView.isVisible = !hasStages

        binding.toolbar.inflateMenu(com.briterio.base.R.menu.search_menu)
        // The fragment itself is the click listener, so the inflated search item goes to the
        // handler it inherits from CoreFragment.
        binding.toolbar.setOnMenuItemClickListener(this)

        // A missing nav_title argument falls back to the stages_title string.
        binding.txtToolbarTitle.setText(
            arguments?.getString("nav_title") ?: getString(com.briterio.base.R.string.stages_title)
        )

        // An empty result never sets an adapter on the list, which stays hidden behind the empty
        // view.
        if (hasStages) {
            binding.listview.setCollection(stages)
        }

        binding.sponsorBannerView
            .bind(arguments?.getString("banner_id"))


        // Insets are applied to the toolbar manually below
        binding.toolbar.fitsSystemWindows = false
        // The padding is captured once so that each inset pass adds to the layout's own padding.
        // For example, a base of 16px plus a 48px inset gives 64px on every pass, not 112px on the
        // second pass.
        val listInitialBottomPadding = binding.listview.paddingBottom

        @Suppress("DEPRECATION")
        Insetter.setOnApplyInsetsListener(view) { v, insets, _ ->
            // Apply insets to toolbar
            binding.toolbar.apply {
                updatePadding(top = insets.systemWindowInsetTop)
            }

            binding.listview.apply {
                updatePadding(bottom = listInitialBottomPadding + insets.systemWindowInsetBottom)
            }
        }
    }

    override fun onStart() {
        super.onStart()

        Analytics.getAnalytics().trackStagesView()
    }
}
