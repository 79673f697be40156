/*
 * Shows a day selector above a container that holds one child fragment per chosen edition date. On
 * view creation it binds the layout, shows the first-run tutorial, wires the selector, toolbar
 * menu and window insets, and may preselect the day passed under KEY_DAY_ID. Each selection flows
 * from onItemSelected into open, which logs analytics, rebinds the sponsor banner and swaps in a
 * CalendarDayFragment when the shown day differs. The binding field is used by all of these steps
 * and is set early in onViewCreated.
 */
package com.briterio.calendar.presentation

import android.os.Bundle
import android.util.Pair
import android.view.View
import android.widget.AdapterView
import androidx.appcompat.widget.Toolbar
import androidx.core.view.WindowInsetsCompat
import androidx.core.view.updatePadding
import androidx.fragment.app.Fragment
import co.selrania.android.ui.util.setMargin
import com.briterio.base.analytics.Analytics
import com.briterio.base.analytics.BriterioAnalytics
import com.briterio.base.view.CoreFragment
import com.briterio.base.view.EditionDateEntry
import com.briterio.calendar.R
import com.briterio.calendar.databinding.CalendarFragmentLineupBinding
import com.briterio.edition.model.database.entity.EditionDate
import dev.chrisbanes.insetter.Insetter
import dev.chrisbanes.insetter.OnApplyInsetsListener
import dev.chrisbanes.insetter.ViewState
import java.util.Calendar

/**
 * Hosts the calendar list where the user selects a day.
 */
class CalendarFragment :
    CoreFragment(R.layout.calendar_fragment_lineup), AdapterView.OnItemSelectedListener,
    Toolbar.OnMenuItemClickListener {

    /**
     * Assigned in onViewCreated; any use before that throws UninitializedPropertyAccessException.
     */
    private lateinit var binding: CalendarFragmentLineupBinding

    /**
     * Builds four title/body pages, which onViewCreated spreads as varargs into the tutorial view.
     */
    private fun getTutorialCalendarPages(): Array<Pair<CharSequence, CharSequence>> {
        return arrayOf(
            Pair.create<CharSequence, CharSequence>(
                getString(com.briterio.base.R.string.calendar_tutorial_title_1),
                getString(com.briterio.base.R.string.calendar_tutorial_body_1)
            ),
            Pair.create<CharSequence, CharSequence>(
                getString(com.briterio.base.R.string.calendar_tutorial_title_2),
                getString(com.briterio.base.R.string.calendar_tutorial_body_2)
            ),
            Pair.create<CharSequence, CharSequence>(
                getString(com.briterio.base.R.string.calendar_tutorial_title_3),
                getString(com.briterio.base.R.string.calendar_tutorial_body_3)
            ),
            Pair.create<CharSequence, CharSequence>(
                getString(com.briterio.base.R.string.calendar_tutorial_title_4),
                getString(com.briterio.base.R.string.calendar_tutorial_body_4)
            )
        )
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        searchContext = "artist"
        binding = CalendarFragmentLineupBinding.bind(view)

        // The "nav_title" argument wins; the default calendar title is used when arguments or that
        // key are missing.
        binding.txtToolbarTitle.text = arguments?.getString("nav_title")
            ?: getString(com.briterio.base.R.string.calendar_title)

        // 1st run: Show tutorial
        binding.tutorialView.showTutorialIfNecessary(
            TUTORIAL_CALENDAR,
            *getTutorialCalendarPages()
        )

        // Track tutorial view
        if (binding.tutorialView.visibility == View.VISIBLE) {
            // Logged only when showTutorialIfNecessary has just made the tutorial visible.
            Analytics.getAnalytics()
                .trackTutorialView(BriterioAnalytics.TutorialViewScreenName.CALENDAR)
        }

        // Set day selector listener
        binding.dayselector.setOnItemSelectedListener(this)

        // Set toolbar title visibility
        binding.txtToolbarTitle.visibility =
            if (binding.dayselector.visibility == View.VISIBLE) View.GONE else View.VISIBLE

        // The -1 default marks an absent key; with no arguments at all the result is null, which
        // matches no entry below.
        val dayIdParam = arguments?.getInt(KEY_DAY_ID, -1)
        // Preselection happens only on first creation, not when the fragment is recreated with
        // saved state.
        if (dayIdParam == -1 || savedInstanceState != null) {
            // Nothing to do
        } else {
            // Finds the selector index whose date id equals the requested id, or null if none
            // matches.
            val position = binding.dayselector.entries.withIndex()
                .find { it.value.date.id == dayIdParam }?.index
            if (position != null && position >= 0) {
                binding.dayselector.setSelection(position)
            }
        }

        Insetter.setOnApplyInsetsListener(view, object : OnApplyInsetsListener {
            override fun onApplyInsets(view: View, insets: WindowInsetsCompat, initialState: ViewState) {
                // Top system inset pads the toolbar and the bottom inset becomes the tutorial's
                // bottom margin.
                binding.toolbar.updatePadding(top = insets.systemWindowInsetTop)
                binding.tutorialView.setMargin(bottom = insets.systemWindowInsetBottom)
            }
        })
        // Asks for an inset pass so the listener above runs for the current window.
        view.requestApplyInsets()

        binding.toolbar.inflateMenu(com.briterio.base.R.menu.search_menu)
        binding.toolbar.setOnMenuItemClickListener(this)
    }

    /**
     * Called when a new item is being selected. Open the corresponding day.
     */
    override fun onItemSelected(parent: AdapterView<*>, v: View?, position: Int, id: Long) {
        // Assumes every selector item is an EditionDateEntry; any other item type throws
        // ClassCastException.
        val date = (parent.getItemAtPosition(position) as EditionDateEntry).date

        Calendar.getInstance().apply {
            timeInMillis = date.getStartMillis()

            // Day, one-based month and year are joined without padding, e.g. day 14 with MONTH 10
            // gives "1411" followed by the year.
            Analytics.getAnalytics()
                .trackCalendarPickDay(
                    date.id.toString(), date.name ?: "",
                    "${get(Calendar.DAY_OF_MONTH)}${get(Calendar.MONTH) + 1}${get(Calendar.YEAR)}"
                )
        }

        // So one selection logs a pick-day event here and then a view event in open.
        open(date)
    }

    /**
     * Open the selected day page.
     */
    private fun open(date: EditionDate) {
        val calendar = Calendar.getInstance().apply {
            timeInMillis = date.getStartMillis()
        }

        Analytics.getAnalytics()
            .trackCalendarView(
                date.id.toString(), date.name ?: "",
                "${calendar.get(Calendar.DAY_OF_MONTH)}${calendar.get(Calendar.MONTH) + 1}${calendar.get(
                    Calendar.YEAR
                )}"
            )

        // Passes the host's "filter" and "mode" arguments through to the day page.
        val fragment =
            CalendarDayFragment.forDate(date, arguments?.getString("filter"), arguments?.getString("mode"))

        // The banner is rebound for every opened date, even when the child fragment is kept.
        binding.sponsorBannerView.bind(arguments?.getString("banner_id"), date.id)

        val currentFragment: Fragment? = childFragmentManager.findFragmentById(R.id.lineup_container)
        // Replaces only when the container is empty or holds a page whose "id" argument is another
        // day, so reselecting the shown day keeps it.
        if (currentFragment == null || currentFragment.arguments?.getInt("id") != date.id) {
            // commitAllowingStateLoss lets the swap run even after state was saved, at the cost
            // that it may not be restored.
            childFragmentManager.beginTransaction()
                .replace(R.id.lineup_container, fragment)
                .commitAllowingStateLoss()
        }
    }

    /**
     * Nothing to do when no item is selected.
     */
    override fun onNothingSelected(parent: AdapterView<*>) {
        // Not necessary
    }

    companion object {
        /**
         * Argument key read in onViewCreated to preselect a day by its id.
         */
        const val KEY_DAY_ID = "args.day_id"
        private const val TUTORIAL_CALENDAR = "TUTORIAL_CALENDAR"
    }
}
