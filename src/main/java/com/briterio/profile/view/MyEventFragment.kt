/*
 * Shows the user's bookmarked events (favourites), with a tutorial when one is due, a search menu
 * in the toolbar and a sponsor banner. onViewCreated does all of the setup in one pass. It binds
 * the layout, offers the tutorial, inflates the search menu, pads the views from window insets and
 * sets the title from the arguments. The list and its empty placeholder get their visibility once
 * from the adapter's current count. After that, a MyBookmarksView listener keeps them in step. The
 * toolbar and title are looked up in the view on every access, so they are null before the view
 * exists.
 */
package com.briterio.profile.view

import android.os.Bundle
import android.util.Pair
import android.view.View
import android.widget.TextView
import androidx.appcompat.widget.Toolbar
import androidx.core.view.updatePadding
import co.selrania.android.ui.util.setMargin
import com.briterio.base.analytics.Analytics
import com.briterio.base.analytics.BriterioAnalytics
import com.briterio.base.view.CoreFragment
import com.briterio.profile.R
import com.briterio.profile.databinding.ProfileFragmentMyeventBinding
import dev.chrisbanes.insetter.Insetter
import dev.chrisbanes.insetter.OnApplyInsetsListener

class MyEventFragment : CoreFragment(R.layout.profile_fragment_myevent) {

    /**
     * Assigned in onViewCreated, so reading it before that throws.
     */
    private lateinit var binding: ProfileFragmentMyeventBinding

    private val toolbar
        get() = view?.findViewById<Toolbar>(com.briterio.performers.R.id.toolbar)

    private val toolbarTitle
        get() = view?.findViewById<TextView>(com.briterio.performers.R.id.txt_toolbar_title)


    /**
     * Four title and body pairs, in order, are the pages handed to the tutorial view.
     */
    private fun getTutorialProfilePages() = arrayOf(
            Pair.create<CharSequence, CharSequence>(this.getString(com.briterio.base.R.string.favourites_tutorial_title_1),
                    this.getString(com.briterio.base.R.string.favourites_tutorial_body_1)),
            Pair.create<CharSequence, CharSequence>(this.getString(com.briterio.base.R.string.favourites_tutorial_title_2),
                    this.getString(com.briterio.base.R.string.favourites_tutorial_body_2)),
            Pair.create<CharSequence, CharSequence>(this.getString(com.briterio.base.R.string.favourites_tutorial_title_3),
                    this.getString(com.briterio.base.R.string.favourites_tutorial_body_3)),
            Pair.create<CharSequence, CharSequence>(this.getString(com.briterio.base.R.string.favourites_tutorial_title_4),
                    this.getString(com.briterio.base.R.string.favourites_tutorial_body_4))
    )

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        binding = ProfileFragmentMyeventBinding.bind(view)

        // Show tutorial
        this.binding.tutorialView.showTutorialIfNecessary(TUTORIAL_PROFILE, *this.getTutorialProfilePages())
        // Analytics is logged only if the tutorial view is visible right after
        // showTutorialIfNecessary returns.
        if (binding.tutorialView.visibility == View.VISIBLE)
            Analytics.getAnalytics().trackTutorialView(BriterioAnalytics.TutorialViewScreenName.FAVOURITES)

        // Search view
        activity?.menuInflater?.let {
            // If the toolbar is absent, its menu is null and the inflate has nothing to add items
            // to.
            it.inflate(com.briterio.base.R.menu.search_menu, toolbar?.menu)
            toolbar?.setOnMenuItemClickListener(this)
        }

        // Windows insets
        toolbar?.setFitsSystemWindows(false)

        // Apply insets to the toolbar and the root layout
        Insetter.setOnApplyInsetsListener(view, OnApplyInsetsListener { v, insets, initialState ->
            toolbar?.updatePadding(top = insets.systemWindowInsetTop)

            // Update padding and margin
            binding.root.updatePadding(bottom = insets.systemWindowInsetBottom)
            // The toolbar's fitsSystemWindows is turned off above so that these inset paddings
            // take its place. updatePadding sets the value rather than adding to it, so repeated
            // inset dispatches don't stack.
            binding.tutorialView.setMargin(bottom = insets.systemWindowInsetBottom)
        })


        toolbarTitle?.let {
            // A "nav_title" argument overrides the default favourites title.
            it.text = arguments?.getString("nav_title") ?: getString(com.briterio.base.R.string.favourites_title)
        }

        binding.favorites.setEventListener(object : MyBookmarksView.EventListener {
            override fun onAdapterCountChanged(items: Int) {
                // Covers later changes: for example, removing the last item gives 0, which shows
                // the placeholder and hides the list.
                binding.emptyContainer.visibility = if (items == 0) View.VISIBLE else View.GONE
                binding.favorites.visibility = if (items == 0) View.GONE else View.VISIBLE
            }
        })

        // Show empty layout when favorites list is empty
        val itemsCount = binding.favorites.adapter?.itemCount ?: -1
        // A missing adapter counts as -1, so both no adapter and an empty adapter show the
        // placeholder. A count of 3 shows the list.
        binding.emptyContainer.visibility = if (itemsCount <= 0) View.VISIBLE else View.GONE
        binding.favorites.visibility = if (itemsCount <= 0) View.GONE else View.VISIBLE

        // Banner
        binding.sponsorBannerView.bind(bannerId = arguments?.getString("banner_id"))
    }

    companion object {
        /**
         * Key passed to showTutorialIfNecessary to identify this screen's tutorial.
         */
        private const val TUTORIAL_PROFILE = "TUTORIAL_PROFILE"
    }
}
