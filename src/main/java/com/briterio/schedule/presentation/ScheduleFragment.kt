/*
 * Shows the schedule of stages for one edition date, chosen in a day selector, and lets the user
 * reorder stages in an overlay. onViewCreated binds the views and wires the listeners. A day
 * selection runs onItemSelected, then reloadDate, then open. open loads the day's stages (all of
 * them, or only bookmarked ones) and, in horizontal mode, the stage hosts, then passes them to the
 * schedule layout along with any saved scroll offsets. The methods share the mutable fields
 * mPreviousDate, mBookmarksOnly and the saved scroll values, and vertical scrolling slides the
 * toolbar and banner out of view and back.
 */
package com.briterio.schedule.presentation

import android.content.res.Configuration.ORIENTATION_PORTRAIT
import android.os.Bundle
import android.util.Pair
import android.view.MenuItem
import android.view.MotionEvent
import android.view.View
import android.view.ViewTreeObserver
import android.widget.AdapterView

import androidx.activity.OnBackPressedCallback
import androidx.core.view.WindowInsetsCompat
import androidx.core.view.isGone
import androidx.core.view.isVisible
import androidx.core.view.updatePadding

import co.selrania.android.application.util.ScreenUtils
import co.selrania.android.ui.util.setMargin

import com.briterio.base.analytics.Analytics
import com.briterio.base.analytics.BriterioAnalytics.ScheduleOrientationChangedOrientation
import com.briterio.base.analytics.BriterioAnalytics.TutorialViewScreenName
import com.briterio.base.model.provider.DataProviders
import com.briterio.base.util.navBottomCompat
import com.briterio.base.view.CoreFragment
import com.briterio.base.view.EditionDateEntry
import com.briterio.edition.model.database.entity.EditionDate
import com.briterio.performers.model.database.entity.Stage
import com.briterio.performers.model.provider.FavoritesDataProvider
import com.briterio.performers.model.provider.StageDataProvider
import com.briterio.schedule.R
import com.briterio.schedule.databinding.ScheduleFragmentScheduleBinding
import com.briterio.schedule.reordering.StagesListAdapter
import com.briterio.schedule.view.ScheduleLayout
import com.briterio.schedule.view.scheduleview.IScheduleLayoutManager
import com.briterio.stagehosts.entity.StageHost
import com.briterio.stagehosts.provider.StageHostDataProvider

import dev.chrisbanes.insetter.Insetter

import java.util.ArrayList
import java.util.Calendar
import java.util.Locale

/**
 * The fragment registers itself as the day selector's item listener, the schedule layout's scroll
 * listener, the stage list's reorder listener and the toolbar's menu listener.
 */
class ScheduleFragment: CoreFragment(R.layout.schedule_fragment_schedule), AdapterView.OnItemSelectedListener,
    ScheduleLayout.ScheduleScrollListener, StagesListAdapter.OnStageReorderedListener {
	
	private lateinit var binding: ScheduleFragmentScheduleBinding
	
	/**
	 * Toggled by the bookmarks menu item; when true, open loads only favorite stages and passes
	 * the bookmarked performance ids to the schedule layout.
	 */
	private var mBookmarksOnly: Boolean = false
	
	/**
	 * Starts disabled and is enabled only while the reorder overlay is shown, so a back press
	 * closes the overlay instead of navigating away.
	 */
	private val backPressCallback = object : OnBackPressedCallback(false) {
		override fun handleOnBackPressed() {
			hideReorderDialog()
		}
	}
	
	/**
	 * The overlay's visibility is the only record of whether the reorder dialog is open.
	 */
	private val isReorderDialogOpened: Boolean
		get() = binding.overlay.isVisible
	
	/**
	 * Last date passed to open from reloadDate; reloadDate compares it by reference, open compares
	 * it by id to decide whether saved scroll offsets apply, and the bookmarks toggle reopens it.
	 */
	private var mPreviousDate: EditionDate? = null
	/**
	 * Filled in onDestroyView, because these fields outlive the view, and read by open on the next
	 * load.
	 */
	private var savedScrollX: Int? = null
	private var savedScrollY: Int? = null
	/**
	 * Rebuilt from string resources on every read; the four title/body pairs are spread as varargs
	 * into the tutorial view.
	 */
	private val schedulePages: Array<Pair<CharSequence, CharSequence>>
		get() {
			val pages = ArrayList<Pair<CharSequence, CharSequence>>().apply {
				add(
					Pair.create(
						getString(com.briterio.base.R.string.schedule_tutorial_title_1),
						getString(com.briterio.base.R.string.schedule_tutorial_body_1)
					)
				)
				add(
					Pair.create(
						getString(com.briterio.base.R.string.schedule_tutorial_title_2),
						getString(com.briterio.base.R.string.schedule_tutorial_body_2)
					)
				)
				add(
					Pair.create(
						getString(com.briterio.base.R.string.schedule_tutorial_title_3),
						getString(com.briterio.base.R.string.schedule_tutorial_body_3)
					)
				)
				add(
					Pair.create(
						getString(com.briterio.base.R.string.schedule_tutorial_title_4),
						getString(com.briterio.base.R.string.schedule_tutorial_body_4)
					)
				)
			}
			
			return pages.toTypedArray()
		}
	
	/**
	 * A single-page tutorial, shown the first time the reorder overlay opens.
	 */
	val reorderPages: Array<Pair<CharSequence, CharSequence>>
		get() {
			val pages = ArrayList<Pair<CharSequence, CharSequence>>().apply {
				add(
					Pair.create(
						getString(com.briterio.base.R.string.schedule_reorder_tutorial_title),
						getString(com.briterio.base.R.string.schedule_reorder_tutorial_body)
					)
				)
			}
			
			return pages.toTypedArray()
		}
	
	override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
		super.onViewCreated(view, savedInstanceState)
		
		searchContext = "artist"
		
		with(ScheduleFragmentScheduleBinding.bind(view)) {
			binding = this
			
			// A "nav_title" argument overrides the default schedule title.
			binding.txtToolbarTitle.text = arguments?.getString("nav_title")
				?: getString(com.briterio.base.R.string.schedule_title)
			
			activity?.menuInflater?.inflate(R.menu.schedule_menu, binding.toolbar.menu)
			binding.toolbar.setOnMenuItemClickListener(this@ScheduleFragment)
			
			// The tutorial view decides whether to appear for this key, so its visibility is
			// checked afterwards and the view is tracked only if it actually showed.
			binding.tutorialView.showTutorialIfNecessary(TUTORIAL_SCHEDULE, *schedulePages)
			if (binding.tutorialView.isVisible) {
				Analytics.getAnalytics()
					.trackTutorialView(TutorialViewScreenName.SCHEDULE)
			}
			
			binding.listStages.setOnStageReorderedListener(this@ScheduleFragment)
			
			binding.overlay.setOnClickListener {
				hideReorderDialog()
			}
			
			// The toolbar's height is known only after layout. The listener removes itself on the
			// first pass that still has a view, then pushes the stage list and the sponsor banner
			// below the toolbar.
			binding.toolbar.viewTreeObserver.addOnGlobalLayoutListener(object : ViewTreeObserver.OnGlobalLayoutListener {
				override fun onGlobalLayout() {
					if (this@ScheduleFragment.view == null) return
					
					binding.toolbar.viewTreeObserver.removeOnGlobalLayoutListener(this)
					
					val toolbarHeight = binding.toolbar.measuredHeight
					binding.scheduleLayout.root.setStageListOffset(toolbarHeight)
					binding.sponsorBannerView.translationY = toolbarHeight.toFloat()
				}
			})
			
			binding.dayselector.setOnItemSelectedListener(this@ScheduleFragment)
			// Returning true on ACTION_UP while the overlay is open consumes the tap, so the
			// selector does not open; returning false leaves normal selector behaviour.
			binding.dayselector.setOnTouchListener { v, event ->
				// Dismiss the reorder dialog if it is open
				if (event.action == MotionEvent.ACTION_UP && isReorderDialogOpened) {
					hideReorderDialog()
					return@setOnTouchListener true
				}
				
				false
			}
			
			// The plain title shows only when the day selector is hidden.
			binding.txtToolbarTitle.isVisible = !binding.dayselector.isVisible
			
			// getInt falls back to -1, and missing arguments give null. A day is selected only
			// when a real id matches an entry: with entry ids 10, 11, 12 and argDayId 12,
			// dayPosition becomes 2. With no match, the selector keeps its current selection.
			val argDayId = arguments?.getInt(KEY_DAY_ID, -1)
			if (argDayId == null || argDayId != -1) {
				var dayPosition = -1
				var targetDatePosition = 0
				for (entry in binding.dayselector.entries) {
					val entryDate = entry.date
					if (argDayId != null && entryDate.id == argDayId) {
						dayPosition = targetDatePosition
						break
					}
					targetDatePosition++
				}
				if (dayPosition >= 0) {
					binding.dayselector.setSelection(dayPosition)
				}
			}
			
			// Adds the status bar height to the toolbar's top padding, the navigation bar height
			// plus 16dp to the schedule's bottom padding, and the navigation bar height to the
			// tutorial's bottom margin.
			Insetter.setOnApplyInsetsListener(view) { view, insets, _ ->
				with(binding) {
					with(toolbar) {
						updatePadding(top = insets.getInsets(WindowInsetsCompat.Type.statusBars()).top)
					}
					with(scheduleLayout.schedule) {
						val extraPadding = ScreenUtils.dp2px(view.context, 16f).toInt()
						updatePadding(bottom = insets.navBottomCompat + extraPadding)
					}
					with(tutorialView) {
						setMargin(bottom = insets.navBottomCompat)
					}
				}
			}
		}
	}
	
	/**
	 * A forced reload reopens the same date with the new stage order and skips setCurrentDay, so
	 * the reordered list is not reset.
	 */
	override fun onOrderedStageListChanged(stages: MutableList<Stage>) { reloadDate(true) }
	
	/**
	 * The scroll listener is attached only while resumed and detached in onPause; orientation is
	 * reported on every resume.
	 */
	override fun onResume() {
		super.onResume()
		binding.scheduleLayout.root.setScheduleScrollListener(this@ScheduleFragment)
		binding.scheduleLayout.root.onResume()
		
		val context = context ?: return
		val orientation = when (ScreenUtils.getOrientation(context)) {
			ORIENTATION_PORTRAIT -> ScheduleOrientationChangedOrientation.PORTRAIT
			else -> ScheduleOrientationChangedOrientation.LANDSCAPE
		}
		Analytics.getAnalytics().trackScheduleOrientationChanged(orientation)
	}
	
	/**
	 * Calling onStopScroll puts the toolbar, banner and bottom view back at rest in case the pause
	 * came mid-scroll.
	 */
	override fun onPause() {
		binding.scheduleLayout.root.setScheduleScrollListener(null)
		onStopScroll()
		super.onPause()
	}
	
	/**
	 * Does nothing for a null date, for example when bookmarks are toggled before any day has been
	 * opened.
	 */
	private fun open(date: EditionDate?) {
		if (date != null) {
			val isHorizontal = arguments?.getBoolean(KEY_IS_HORIZONTAL, false) ?: false
			
			val filter = arguments?.getString("filter")
			val mode = arguments?.getString("mode")
			
			val stages: List<Stage>
			
			// Stays null outside bookmarks mode, so the schedule layout receives no favorites set.
			val favoritePerformances: Set<String>?
			if (mBookmarksOnly) {
				val favoritePerformancesProvider =
					DataProviders.from(this).get(FavoritesDataProvider::class.java)
				favoritePerformances = favoritePerformancesProvider.getBookmarkedPerformanceIds()
				val stageDataProvider = DataProviders.from(this).get(StageDataProvider::class.java)
				stages = stageDataProvider.getFavoriteStagesForDay(
					date.id,
					favoritePerformances,
					filter,
					mode
				)
			} else {
				val stageDataProvider = DataProviders.from(this).get(StageDataProvider::class.java)
				stages = stageDataProvider.getStagesForDay(date.id, filter, mode)
				favoritePerformances = null
			}

			val stageHosts: List<StageHost>
			// Stage hosts are loaded only in horizontal mode when the date has both bounds, and
			// only those on a stage in this day's list are kept. For stage ids 1 and 2, a host
			// with stage_id 3 is dropped.
			if (isHorizontal && date.start_date != null && date.end_date != null) {
				val stagesEntityIds = stages.map { it.getId() }

				val stageHostsDataProvider =
					DataProviders.from(this).get(StageHostDataProvider::class.java)
				val startDate = date.start_date!!
				val endDate = date.end_date!!
				stageHosts =
					stageHostsDataProvider.getStageHosts(startDate, endDate)
						.filter { it.stage_id in stagesEntityIds }
			} else {
				stageHosts = emptyList()
			}
			
			val previousDate = mPreviousDate
			
			// Saved scroll positions only apply when reopening the same day
			val savedScrollX = savedScrollX
			// For example, with a saved value of 300 and a previous date id of 5, reopening id 5
			// starts at 300 and opening id 6 starts at 0.
			val scrollX = if (savedScrollX != null && previousDate != null && date.id == previousDate.id) {
				savedScrollX
			} else {
				0
			}
			
			val savedScrollY = savedScrollY
			val scrollY = if (savedScrollY != null && previousDate != null && date.id == previousDate.id) {
				savedScrollY
			} else {
				0
			}
			
			// The layout's open returns whether there is something to show; false swaps in the
			// empty container.
			if (binding.scheduleLayout.root.open(
					date,
					stages,
					stageHosts,
					favoritePerformances,
					filter,
					mode,
					isHorizontal,
					startScrollX = scrollX,
					startScrollY = scrollY)) {
				binding.emptyContainer.isGone = true
				binding.scheduleLayout.root.isGone = false
			} else {
				binding.emptyContainer.isGone = false
				binding.scheduleLayout.root.isGone = true
			}
			
			// The banner is rebound on every open with the "banner_id" argument and the current
			// date id.
			binding.sponsorBannerView.bind(arguments?.getString("banner_id"), date.id)
		}
	}
	
	/**
	 * Month is zero-based in Calendar, hence the +1. Day 5 with month index 2 formats as "0503"
	 * followed by the four-digit year.
	 */
	override fun onItemSelected(parent: AdapterView<*>, view: View?, position: Int, id: Long) {
		val entry = parent.getItemAtPosition(position) as EditionDateEntry
		val date = entry.date
		
		val calendar = Calendar.getInstance()
		calendar.timeInMillis = date.getStartMillis()
		
		Analytics.getAnalytics().trackSchedulePickDay(
			date.id.toString(),
			date.name.toString(),
			String.format(
				Locale.ENGLISH,
				"%02d%02d%04d",
				calendar.get(Calendar.DAY_OF_MONTH),
				calendar.get(Calendar.MONTH) + 1,
				calendar.get(Calendar.YEAR)
			)
		)
		
		reloadDate()
	}
	
	/**
	 * Reads the selector's current item rather than taking a date, so reorder callbacks and
	 * selection callbacks share one path.
	 */
	private fun reloadDate(forced: Boolean = false) {
		val entry = binding.dayselector.getItemAtPosition(binding.dayselector.selectedItemPosition) as EditionDateEntry
		val date = entry.date
		
		val calendar = Calendar.getInstance()
		calendar.timeInMillis = date.getStartMillis()
		
		Analytics.getAnalytics().trackScheduleView(
			date.id.toString(),
			date.name ?: "",
			String.format(
				Locale.ENGLISH,
				"%02d%02d%04d",
				calendar[Calendar.DAY_OF_MONTH],
				calendar[Calendar.MONTH] + 1,
				calendar[Calendar.YEAR]
			)
		)
		
		// The identity check skips reopening when the very same date object is already shown;
		// forced bypasses it.
		if (date !== mPreviousDate || forced) {
			if (!forced) {
				val filter = arguments?.getString("filter")
				val mode = arguments?.getString("mode")
				// Points the reorder list at the new day with the same filter and mode arguments
				// used for loading.
				binding.listStages.setCurrentDay(date.id, filter, mode)
			}
			open(date)
			
			// Updated only after open, so open can still compare against the date that was shown
			// before.
			mPreviousDate = date
		}
	}
	
	override fun onNothingSelected(parent: AdapterView<*>) {
	
	}
	
	/**
	 * In horizontal mode nothing moves. Otherwise the toolbar slides up by its own height, the
	 * banner moves to the toolbar's top padding so it stays below the status bar, and the
	 * activity's bottom view is hidden.
	 */
	override fun onStartScroll() {
		val isHorizontal = arguments?.getBoolean(KEY_IS_HORIZONTAL, false) ?: false
		if (isHorizontal) {
			return
		}
		
		binding.toolbar
			.animate()
			.setDuration(250)
			.translationY(-binding.toolbar.height.toFloat())
		
		binding.sponsorBannerView
			.animate()
			.setDuration(250)
			.translationY(binding.toolbar.paddingTop.toFloat())
		
		(mainActivity)?.animateBottomView(true, 250)
	}
	
	/**
	 * Reverses onStartScroll; the banner returns to the toolbar's measured height, the same offset
	 * set after the first layout.
	 */
	override fun onStopScroll() {
		val isHorizontal = arguments?.getBoolean(KEY_IS_HORIZONTAL, false) ?: false
		if (isHorizontal) {
			return
		}
		
		binding.toolbar
			.animate()
			.setDuration(250)
			.translationY(0f)
		
		binding.sponsorBannerView
			.animate()
			.setDuration(250)
			.translationY(binding.toolbar.measuredHeight.toFloat())
		
		mainActivity?.animateBottomView(false, 250)
	}
	
	/**
	 * The bookmarks branch flips the mode, swaps the icon and title, and reopens mPreviousDate
	 * without going through reloadDate. The reorder branch toggles the overlay. Both branches
	 * consume the click; other items go to the base class.
	 */
	override fun onMenuItemClick(item: MenuItem): Boolean {
		if (item.itemId == R.id.btn_bookmarks) {
			mBookmarksOnly = !mBookmarksOnly
			item.setIcon(
				if (mBookmarksOnly) {
					com.briterio.base.R.drawable.ico_performance_fav_topbar_active
				} else {
					com.briterio.base.R.drawable.ico_performance_fav_topbar_inactive
				}
			)
			item.setTitle(
				if (mBookmarksOnly) {
					com.briterio.base.R.string.schedule_btn_favorites_enabled
				} else {
					com.briterio.base.R.string.schedule_btn_favorites_disabled
				}
			)
			open(mPreviousDate)
			return true
		} else if (item.itemId == R.id.btn_reorder) {
			if (isReorderDialogOpened) {
				hideReorderDialog()
			} else {
				showReorderDialog()
			}
			return true
		}
		
		return super.onMenuItemClick(item)
	}
	
	/**
	 * Removing the callback before adding it keeps it registered only once, tied to the view
	 * lifecycle and placed last so the dispatcher tries it first; it is enabled last.
	 */
	private fun showReorderDialog() {
		val menu = binding.toolbar.menu
		menu?.findItem(R.id.btn_reorder)
			?.setIcon(com.briterio.base.R.drawable.ico_filter_active)
		
		Analytics.getAnalytics().trackScheduleEditStageSelect()
		binding.overlay.isVisible = true
		
		binding.tutorialView.showTutorialIfNecessary(TUTORIAL_REORDER, *reorderPages)
		if (binding.tutorialView.isVisible) {
			Analytics.getAnalytics()
				.trackTutorialView(TutorialViewScreenName.REORDER)
		}
		
		binding.listStages.runShowAnimation()
		
		backPressCallback.remove()
		activity?.onBackPressedDispatcher?.addCallback(viewLifecycleOwner, backPressCallback)
		backPressCallback.isEnabled = true
	}
	
	/**
	 * The icon is reset and back handling is disabled before the view check, so back presses are
	 * released even when the remaining view work is skipped.
	 */
	private fun hideReorderDialog() {
		val menu = binding.toolbar.menu
		menu?.findItem(R.id.btn_reorder)
			?.setIcon(com.briterio.base.R.drawable.ico_filter)
		
		backPressCallback.isEnabled = false
		
		if (view == null) return
		
		binding.overlay.isVisible = false
		binding.tutorialView.hideTutorial(null)
		
		binding.listStages.runHideAnimation()
	}
	
	/**
	 * Scroll offsets are read before super tears down the view. A layout manager that does not
	 * implement IScheduleLayoutManager yields null, which makes the next open start at 0.
	 */
	override fun onDestroyView() {
		savedScrollX = (binding.scheduleLayout.schedule.layoutManager as? IScheduleLayoutManager)?.scrollX
		savedScrollY = (binding.scheduleLayout.schedule.layoutManager as? IScheduleLayoutManager)?.scrollY
		
		super.onDestroyView()
	}
	
	/**
	 * The tutorial keys identify which tutorial is shown; the argument keys are read from the
	 * fragment's arguments.
	 */
	companion object {
		private val TUTORIAL_SCHEDULE: String = "TUTORIAL_SCHEDULE"
		private val TUTORIAL_REORDER: String = "TUTORIAL_REORDER"
		
		val KEY_DAY_ID = "args.day_id"
		val KEY_IS_HORIZONTAL = "args.is_horizontal"
	}
}
