/*
 * Shows the lineup screen: a toolbar with a day selector, a tutorial overlay, and a container that
 * holds one day's lineup as a child fragment. onViewCreated binds the views, offers the tutorial,
 * registers this fragment as the selector's listener and may preselect a day from the arguments.
 * Each selection logs analytics and calls open, which builds a LineupDayFragment for that day and
 * replaces the container's content. When the previous child is still reachable, its stage id is
 * passed on to the new one. onDestroyView detaches the selector listener.
 */
package com.briterio.lineup.performance.fragment

import android.os.Bundle
import android.util.Pair
import android.view.View
import android.widget.AdapterView
import androidx.appcompat.widget.Toolbar
import androidx.core.view.isGone
import androidx.core.view.isVisible
import androidx.core.view.updatePadding
import co.selrania.android.ui.util.setMargin
import com.briterio.base.analytics.Analytics
import com.briterio.base.analytics.BriterioAnalytics
import com.briterio.base.view.CoreFragment
import com.briterio.base.view.EditionDateEntry
import com.briterio.edition.model.database.entity.EditionDate
import com.briterio.lineup.R
import com.briterio.lineup.databinding.LineupFragmentLineupBinding
import dev.chrisbanes.insetter.Insetter
import dev.chrisbanes.insetter.OnApplyInsetsListener
import java.lang.ref.SoftReference
import java.util.Calendar

class LineupFragment : CoreFragment(R.layout.lineup_fragment_lineup), AdapterView.OnItemSelectedListener, Toolbar.OnMenuItemClickListener {
    companion object {
        const val KEY_DAY_ID = "args.day_id"
        private const val TUTORIAL_LINEUP = "TUTORIAL_LINEUP"
    }

    private lateinit var binding: LineupFragmentLineupBinding
    /**
     * Read only in open, to pass the shown day's currentStageId on to the next day; if the
     * reference has been cleared, the next day opens without a stage id.
     */
    private var currentFragment: SoftReference<LineupDayFragment>? = null

    /**
     * Rebuilt from string resources on each read; the four title/body pairs are spread as varargs
     * into showTutorialIfNecessary.
     */
    private val tutorialLineupPages: Array<Pair<CharSequence, CharSequence>>
        get() {
            val pages = mutableListOf<Pair<CharSequence, CharSequence>>()

            pages.add(Pair.create(getString(com.briterio.base.R.string.lineup_tutorial_title_1), getString(com.briterio.base.R.string.lineup_tutorial_body_1)))
            pages.add(Pair.create(getString(com.briterio.base.R.string.lineup_tutorial_title_2), getString(com.briterio.base.R.string.lineup_tutorial_body_2)))
            pages.add(Pair.create(getString(com.briterio.base.R.string.lineup_tutorial_title_3), getString(com.briterio.base.R.string.lineup_tutorial_body_3)))
            pages.add(Pair.create(getString(com.briterio.base.R.string.lineup_tutorial_title_4), getString(com.briterio.base.R.string.lineup_tutorial_body_4)))

            return pages.toTypedArray()
        }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        searchContext = "artist"

        val binding = LineupFragmentLineupBinding.bind(view).also { this.binding = it }
        binding.txtToolbarTitle.text = arguments?.getString("nav_title") ?: getString(com.briterio.base.R.string.lineup_title)

        binding.tutorialView.showTutorialIfNecessary(TUTORIAL_LINEUP, *tutorialLineupPages)
        // Visibility right after the call shows whether the tutorial was displayed, so the view is
        // tracked only when it appears.
        if (binding.tutorialView.visibility == View.VISIBLE) {
            Analytics.getAnalytics().trackTutorialView(BriterioAnalytics.TutorialViewScreenName.LINEUP)
        }

        binding.dayselector.onItemSelectedListener = this
        // The static title is shown only when the day selector is not visible.
        binding.txtToolbarTitle.isGone = binding.dayselector.isVisible

        // With no arguments dayId is null, which also passes the check below, but then no entry id
        // equals null and nothing is preselected.
        val dayId = arguments?.getInt(KEY_DAY_ID, -1)
        if (dayId != -1) {
            // preselect the day passed in the arguments, if it is one of the entries
            val index = binding.dayselector.entries.indexOfFirst { it.date.id == dayId }
            if (index >= 0) {
                binding.dayselector.setSelection(index)
            }
        }

        // handle insets
        Insetter.setOnApplyInsetsListener(view, OnApplyInsetsListener { _, insets, _ ->
            binding.toolbar.updatePadding(top = insets.systemWindowInsetTop)
            binding.tutorialView.setMargin(bottom = insets.systemWindowInsetBottom)
        })

        // Asks for insets now so the listener runs for the current window.
        view.requestApplyInsets()

        binding.toolbar.inflateMenu(com.briterio.base.R.menu.search_menu)
        binding.toolbar.setOnMenuItemClickListener(this)
    }

    override fun onDestroyView() {
        // Cleared before the view is torn down so the selector stops calling back into this
        // fragment.
        binding.dayselector.onItemSelectedListener = null
        super.onDestroyView()
    }

    override fun onItemSelected(parent: AdapterView<*>, view: View?, position: Int, id: Long) {
        // Assumes every adapter item is an EditionDateEntry; any other item type throws here.
        val date = (parent.getItemAtPosition(position) as EditionDateEntry).date
        val calendar = Calendar.getInstance().also { it.timeInMillis = date.getStartMillis() }

        // The day, the 1-based month and the year are joined with no separators or padding. Day 5
        // with month index 2 gives "53" followed by the year. "1"+"11" and "11"+"1" both give
        // "111", so some values are ambiguous.
        Analytics.getAnalytics().trackLineupPickDay(date.id.toString(), date.name
                ?: "",
                calendar[Calendar.DAY_OF_MONTH].toString() + (calendar[Calendar.MONTH] + 1).toString() + calendar[Calendar.YEAR].toString())

        open(date)
    }

    override fun onNothingSelected(parent: AdapterView<*>) {}

    private fun open(date: EditionDate) {
        val calendar = Calendar.getInstance().also { it.timeInMillis = date.getStartMillis() }
        Analytics.getAnalytics().trackLineupView(
            date.id.toString(), date.name
                ?: "",
            calendar[Calendar.DAY_OF_MONTH].toString() + (calendar[Calendar.MONTH] + 1).toString() + calendar[Calendar.YEAR].toString()
        )
        val filter = arguments?.getString("filter")
        val mode = arguments?.getString("mode")
        // If the previous day fragment is still held, its stage stays selected; otherwise the
        // fragment is built with only the filter and mode arguments.
        val fragment = currentFragment?.get()?.let {
            LineupDayFragment.forDate(date, it.currentStageId, filter, mode)
        } ?: LineupDayFragment.forDate(date, tagsFilter = filter, filterMode = mode)
        // Remembers the new child so the next day switch can read its stage.
        currentFragment = SoftReference(fragment)

        // replace leaves exactly one day fragment in the container.
        childFragmentManager.beginTransaction()
                .replace(R.id.lineup_container, fragment)
                .commit()

        // The sponsor banner is rebound for each opened day, using the banner id from the
        // arguments.
        binding.sponsorBannerView.bind(arguments?.getString("banner_id"), date.id)
    }
}
