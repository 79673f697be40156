/*
 * Shows a festival schedule one day at a time. Picking a day in the day selector calls open. That
 * records analytics and puts a child fragment for that date into the container. It also points the
 * stage list and sponsor banner at the same day. Toolbar buttons switch a bookmarks-only filter,
 * which reopens the current day, and show or hide a stage-reorder overlay; the overlay's
 * visibility is the only open/closed state. A finished reorder comes back through
 * onOrderedStageListChanged, which reloads the selected day.
 */
package com.briterio.schedule.schedulelist

import android.os.Bundle
import android.view.MenuItem
import android.view.View
import android.widget.AdapterView
import androidx.activity.OnBackPressedCallback
import androidx.appcompat.widget.Toolbar
import androidx.core.view.isVisible
import androidx.core.view.updatePadding
import com.briterio.base.analytics.Analytics
import com.briterio.base.view.CoreFragment
import com.briterio.base.view.EditionDateEntry
import com.briterio.edition.model.database.entity.EditionDate
import com.briterio.performers.model.database.entity.Stage
import com.briterio.schedule.R
import com.briterio.schedule.databinding.ScheduleListFragmentBinding
import com.briterio.schedule.reordering.StagesListAdapter
import dev.chrisbanes.insetter.Insetter
import java.util.Calendar

class ScheduleListFragment : CoreFragment(R.layout.schedule_list_fragment), AdapterView.OnItemSelectedListener, Toolbar.OnMenuItemClickListener,
  StagesListAdapter.OnStageReorderedListener {
  companion object {
    /**
     * Int argument naming the day to preselect; when it is absent, getInt yields -1 and the
     * selector keeps its own initial day.
     */
    const val KEY_DAY_ID = "args.day_id"
  }

  private lateinit var binding: ScheduleListFragmentBinding

  private var bookmarksOnly: Boolean = false
  private var selectedDate: EditionDate? = null

  /**
   * Starts disabled; only showReorderDialog enables it and hideReorderDialog disables it, so Back
   * closes the overlay only while it is showing.
   */
  private val backPressCallback = object : OnBackPressedCallback(false) {
    override fun handleOnBackPressed() {
      hideReorderDialog()
    }
  }

  private val isReorderDialogOpened: Boolean
    get() = binding.overlay.isVisible

  override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
    super.onViewCreated(view, savedInstanceState)

    binding = ScheduleListFragmentBinding.bind(view)

    binding.txtToolbarTitle.text = arguments?.getString("nav_title") ?: getString(com.briterio.base.R.string.calendar_title)
    binding.dayselector.setOnItemSelectedListener(this)

    // Search for the intended date id
    val dateId = arguments?.getInt(KEY_DAY_ID, -1)

    if (dateId != -1) {
      val index = binding.dayselector.entries.indexOfFirst { entry ->
        entry.date.id == dateId
      }
      // indexOfFirst gives -1 when no selector entry has that id, and the selection is then left
      // as it was.
      if (index >= 0) {
        binding.dayselector.setSelection(index)
      }
    }

    // The top inset pads the toolbar and the bottom inset pads the list container, keeping both
    // clear of the system bars; requestApplyInsets below asks for the first pass.
    Insetter.setOnApplyInsetsListener(view) { _, insets, _ ->
      binding.toolbar.updatePadding(top = insets.systemWindowInsetTop)
      binding.scheduleListContainer.updatePadding(bottom = insets.systemWindowInsetBottom)
    }

    view.requestApplyInsets()

    activity?.menuInflater

    activity?.menuInflater?.inflate(R.menu.schedule_menu, binding.toolbar.menu)

    binding.toolbar.setOnMenuItemClickListener(this)

    binding.listStages.isReorderEnabled = false
    binding.listStages.setOnStageReorderedListener(this)

    binding.overlay.setOnClickListener { hideReorderDialog() }
  }

  private fun open(edition: EditionDate) {
    selectedDate = edition

    val calendar = Calendar.getInstance().apply {
      timeInMillis = edition.getStartMillis()
    }

    // The date label joins day, month plus one (Calendar months start at zero) and year with no
    // separators, so day 5 with month index 2 gives "53" followed by the year.
    Analytics.getAnalytics().trackScheduleView(
      edition.id.toString(),
      edition.name ?: "",
      "" + calendar.get(Calendar.DAY_OF_MONTH) + (calendar.get(Calendar.MONTH) + 1) + calendar.get(Calendar.YEAR)
    )

    val scheduleListViewFragment = ScheduleListDayFragment.forDate(edition, arguments?.getString("filter"), arguments?.getString("mode"), bookmarksOnly)

    // commitAllowingStateLoss lets the swap go through even after the fragment state has been
    // saved, so a day change made then is not kept on restore.
    childFragmentManager.beginTransaction().replace(R.id.schedule_list_container, scheduleListViewFragment).commitAllowingStateLoss()

    binding.listStages.setCurrentDay(edition.id, arguments?.getString("filter"), arguments?.getString("mode"))
    binding.sponsorBannerView.bind(arguments?.getString("banner_id"), edition.id)
  }

  override fun onItemSelected(parent: AdapterView<*>, view: View?, position: Int, id: Long) {
    // Every selector item is expected to be an EditionDateEntry; any other item type makes this
    // cast throw.
    val entry = parent.getItemAtPosition(position) as EditionDateEntry
    val date = entry.date

    val calendar = Calendar.getInstance().apply {
      timeInMillis = date.getStartMillis()
    }

    open(date)
  }

  override fun onNothingSelected(parent: AdapterView<*>) {
  }

  override fun onMenuItemClick(item: MenuItem): Boolean {
    if (item.itemId == R.id.btn_reorder) {

      if (isReorderDialogOpened) {
        hideReorderDialog()
      } else {
        showReorderDialog()
      }

      return true
    } else if (item.itemId == R.id.btn_bookmarks) {
      bookmarksOnly = !bookmarksOnly

      item.setIcon(
        if(bookmarksOnly) com.briterio.base.R.drawable.ico_performance_fav_topbar_active
        else com.briterio.base.R.drawable.ico_performance_fav_topbar_inactive
      )

      item.setTitle(if(bookmarksOnly) com.briterio.base.R.string.schedule_btn_favorites_enabled else com.briterio.base.R.string.schedule_btn_favorites_disabled)

      // Reopening rebuilds the child fragment with the new bookmarksOnly value; before any day is
      // opened, the flag is only stored and applies at the next open.
      selectedDate?.let { open(it) }
      return true
    } else {
      return super.onMenuItemClick(item)
    }
  }

  private fun showReorderDialog() {
    binding.toolbar.menu?.findItem(R.id.btn_reorder)?.setIcon(com.briterio.base.R.drawable.ico_filter_active)

    Analytics.getAnalytics().trackScheduleEditStageSelect()

    binding.overlay.visibility = View.VISIBLE
    binding.listStages.runShowAnimation()

    // Removing first stops a repeated open from adding the same callback twice; tying it to
    // viewLifecycleOwner drops it when the view is destroyed.
    backPressCallback.remove()
    activity?.onBackPressedDispatcher?.addCallback(viewLifecycleOwner, backPressCallback)
    backPressCallback.isEnabled = true
  }

  private fun hideReorderDialog() {
    binding.toolbar.menu?.findItem(R.id.btn_reorder)?.setIcon(com.briterio.base.R.drawable.ico_filter)

    backPressCallback.isEnabled = false

    // The menu icon and back callback are reset even with no view, but the overlay and animation
    // steps are skipped then.
    if (view == null) return
    binding.overlay.visibility = View.GONE
    binding.listStages.runHideAnimation()
  }

  override fun onOrderedStageListChanged(stages: MutableList<Stage>) {
    // Replays the current selection through onItemSelected, so open rebuilds the day's child
    // fragment and the new stage order is shown.
    onItemSelected(binding.dayselector, null, binding.dayselector.selectedItemPosition, binding.dayselector.selectedItemId)
  }
}
