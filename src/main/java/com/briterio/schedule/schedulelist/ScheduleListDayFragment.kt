/*
 * Shows one day's performance schedule as a list grouped by hour, with "now" and "upcoming"
 * sections. The forDate factories store the date id, filter, filter mode and bookmarks flag as
 * arguments, and onCreate reads them back together with the data providers. onViewCreated loads
 * the schedule cursor and shows either the empty container or the list. setCollection turns the
 * cursor into view data, filters, sorts and groups it, builds the grouped adapter and its click
 * handling, and scrolls to the first current section.
 */
package com.briterio.schedule.schedulelist

import android.icu.text.SimpleDateFormat
import android.icu.util.TimeZone
import android.os.Bundle
import android.text.format.DateFormat
import android.view.View
import androidx.core.os.bundleOf
import androidx.core.view.isVisible
import androidx.recyclerview.widget.LinearLayoutManager
import co.selrania.android.collections.bindable.adapters.grouped.BindableGroupedRecycleViewAdapter
import co.selrania.android.collections.bindable.adapters.grouped.Group
import co.selrania.android.collections.collections.observable.ArrayListObservable
import co.selrania.android.collections.collections.observable.CursorCollection
import com.briterio.base.CoreApp
import com.briterio.base.model.preferences.UserPreferences
import com.briterio.base.model.provider.DataProviders
import com.briterio.base.view.CoreFragment
import com.briterio.edition.model.database.entity.EditionDate
import com.briterio.edition.model.provider.EditionDataProvider
import com.briterio.performers.model.database.entity.Performance
import com.briterio.performers.model.provider.ArtistDataProvider
import com.briterio.performers.model.provider.FavoritesDataProvider
import com.briterio.performers.view.ArtistViewPerformanceData
import com.briterio.schedule.R
import com.briterio.schedule.databinding.ScheduleListDayFragmentBinding
import java.util.Calendar
import java.util.Locale

/**
 * Fragment showing a full day event schedule.
 */
class ScheduleListDayFragment : CoreFragment(
	R.layout.schedule_list_day_fragment
) {
	// region Data
	private var dateId: Int = -1
	/**
	 * Stays null when the argument is absent, and is passed to getSchedule unchanged.
	 */
	private var filter: String? = null
	private var filterMode: String? = null
	private var bookmarksOnly: Boolean = false
	private lateinit var binding: ScheduleListDayFragmentBinding

	// region Data providers
	private lateinit var artistDataProvider : ArtistDataProvider
	private lateinit var favoritesDataProvider : FavoritesDataProvider
	private lateinit var editionDataProvider : EditionDataProvider
	// endregion
	// endregion

	// region CoreFragment
	override fun onCreate(savedInstanceState: Bundle?) {
		super.onCreate(savedInstanceState)

		// Get data providers
		artistDataProvider = DataProviders.from(requireContext()).get(ArtistDataProvider::class.java)
		favoritesDataProvider = DataProviders.from(requireContext()).get(FavoritesDataProvider::class.java)
		editionDataProvider = DataProviders.from(requireContext()).get(EditionDataProvider::class.java)

		// Falls back to -1 when there are no arguments or no id, and that value still reaches
		// getSchedule and findEditionDate.
		dateId = arguments?.getInt(ARG_ID, -1)?:-1
		filter = arguments?.getString(ARG_FILTER)
		filterMode = arguments?.getString(ARG_FILTER_MODE)
		bookmarksOnly = arguments?.getBoolean(ARG_BOOKMARKS_ONLY) ?: false
	}

	override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
		super.onViewCreated(view, savedInstanceState)
		binding = ScheduleListDayFragmentBinding.bind(view)

		// Get data
		val performances = artistDataProvider.getSchedule(dateId, filter, filterMode)
		// The null check comes first, so the later non-null assertions are only reached when a
		// cursor exists. An empty cursor fails moveToFirst and shows the empty state.
		if(performances.cursor==null || !performances.cursor!!.moveToFirst() || performances.cursor!!.count<=0){
			binding.emptyContainer.isVisible = true
			binding.lineupView.isVisible = false
		} else {
			binding.emptyContainer.isVisible = false
			binding.lineupView.isVisible = true
			setCollection(performances)
		}
	}
	// endregion

	// region Internals
	private fun setCollection(collection: CursorCollection<Performance>){
		val viewData = mutableListOf<ArtistViewPerformanceData>()

		// Convert collection to list
		for (i in 0..<collection.size()) {
			// Items that come back null are skipped, so viewData can be shorter than the
			// collection.
			collection.getItem(i)?.let { viewData.add(ArtistViewPerformanceData(it)) }
		}

		// Filter for bookmarks only
		val filteredPerformances =
			if (bookmarksOnly) {
				// A new list is only built in bookmark mode. Otherwise viewData itself is sorted
				// in place below.
				val bookmarkedPerformances = favoritesDataProvider.getBookmarkedPerformanceIds()
				viewData.filter {
					it.performance.getId() in bookmarkedPerformances
				}.toMutableList()
			} else {
				viewData
			}

		// Sort performances by time
		if (filteredPerformances.size>1)
			// sortBy is stable, so performances with equal start times keep their cursor order.
			filteredPerformances.sortBy { it.performance.start_time }

		// Get selected edition date
		val editionDate = editionDataProvider.findEditionDate(dateId.toString())

		// Group by hour
		var showNow = false
		val groups = LinkedHashMap<ScheduleListGroup, MutableList<ArtistViewPerformanceData>>()
		// Only this formatter uses the edition time zone. Locale.ENGLISH fixes the AM/PM marker in
		// 12-hour mode.
		val fmtHour = SimpleDateFormat(if(DateFormat.is24HourFormat(context)) "HH:00" else "hh:00 a", Locale.ENGLISH).apply {
			timeZone = editionDate?.time_zone?.let { TimeZone.getTimeZone(it) } ?: TimeZone.getDefault()
		}
		// This key is built in the default time zone, and its digits run from year to hour.
		// Sorting the keys as strings therefore puts them in time order, and a 21:45 start falls
		// into that day's "21:00" key.
		val fmtFullDate = SimpleDateFormat("yyyyMMdd HH:00", Locale.ENGLISH)
		val now = Calendar.getInstance()
		val currentTime = fmtFullDate.format(now.time)
		val disabledStages = UserPreferences.getExcludedScheduleStages(requireContext())
		for(c in filteredPerformances.filter{ !disabledStages.contains(it.performance.stage_id) }) {
			// Performances whose start or end time does not give a calendar are left out.
			val performanceStartCal = c.performance.getCal(c.performance.start_time, null)?:continue
			val performanceEndCal = c.performance.getCal(c.performance.end_time, null)?:continue
			var time = fmtFullDate.format(performanceStartCal.time)
			val groupText: String
			val type: ScheduleListGroupType
			// A performance that is running now takes the current hour's key, so all running
			// performances share one Now group.
			if(performanceStartCal.before(now) && performanceEndCal.after(now)){
				groupText = requireContext().getString(com.briterio.base.R.string.schedule_list_section_now)
				type = ScheduleListGroupType.Now
				time = currentTime
				showNow = true
			} else if(time == currentTime && performanceStartCal.after(now)){
				groupText = requireContext().getString(com.briterio.base.R.string.schedule_list_section_upcoming)
				type = ScheduleListGroupType.Upcoming
				showNow = true
			} else {
				groupText = fmtHour.format(performanceStartCal.time)
				type = ScheduleListGroupType.Time
			}

			val group = ScheduleListGroup(time, groupText, type)
			// Data class equality compares key, label and type. A Now group and a Time group with
			// the same key stay separate.
			if(!groups.containsKey(group))
				groups[group] = mutableListOf()
			groups[group]?.add(c)
		}

		// Convert groups to Groups
		val gs = groups.entries.map{
			// The sort is stable, so groups with equal keys keep their insertion order, which
			// follows start time.
			Group(it.key, ArrayListObservable(it.value))
		}.sortedBy {  it.header.key  }

		// Create adapter
		val adapter = BindableGroupedRecycleViewAdapter(requireContext(), R.layout.schedule_list_li_sectionheader, R.layout.schedule_list_li_performance, ArrayListObservable(
			gs
		))

		// Listen for click
		adapter.setItemClickListener { itemView, position ->
			(adapter.getChildItem(position) as? ArtistViewPerformanceData)?.performance?.let { performance ->
				val core = CoreApp.from(itemView.context)
				// The link opens the performer's page for this performance and records the
				// schedule as its source.
				val uri = core.uriBuilder
					.setPath("artists/${performance.artist_id}")
					.setParam("tracking", "schedule")
					.setParam("performanceId", "${performance.id}")
					.setParam("keep_current_menu_selection", "true")
					.setParam("showBackButton", "true")
					.build()
				// For a position that does not hold an ArtistViewPerformanceData, the cast gives
				// null and the click does nothing.
				core.open(itemView.context, uri)
			}
		}

		// Set adapter
		binding.lineupView.layoutManager = LinearLayoutManager(requireContext())
		binding.lineupView.adapter = adapter

		// Scroll to NOW
		if(showNow){
			var pos = 0
			for(g in gs){
				if(g.header.type == ScheduleListGroupType.Now || g.header.type == ScheduleListGroupType.Upcoming){
					binding.lineupView.scrollToPosition(pos)
					break
				}
				// The row count adds one header row plus that group's children. For example,
				// groups of 3 and 2 before the Now group give position 4 + 3 = 7.
				pos += 1 + g.childs.size()
			}
		}
	}

	/**
	 * key orders the groups, timeLabel is the text shown in the header, and type marks the Now and
	 * Upcoming sections for scrolling.
	 */
	data class ScheduleListGroup(
		val key: String,
		val timeLabel: String,
		val type: ScheduleListGroupType
	)

	enum class ScheduleListGroupType { Time, Now, Upcoming }
	// endregion

	// region Static members
	companion object {
		/**
		 * The same keys are written by forDate and read in onCreate.
		 */
		private const val ARG_ID = "id"
		private const val ARG_FILTER = "filter"
		private const val ARG_FILTER_MODE = "mode"
		private const val ARG_BOOKMARKS_ONLY = "bookmarksOnly"

		/**
		 * Show the day schedule for the given edition date.
		 */
		fun forDate(
			date: EditionDate,
			filter: String? = null,
			filterMode: String? = null,
			bookmarksOnly: Boolean
		) : ScheduleListDayFragment {
			// The date's id is stored under ARG_ID, and onCreate later reads it with getInt.
			val fragment = ScheduleListDayFragment()
			fragment.arguments = bundleOf(
				ARG_ID to date.id,
				ARG_FILTER to filter,
				ARG_FILTER_MODE to filterMode,
				ARG_BOOKMARKS_ONLY to bookmarksOnly
			)
			return fragment
		}

		/**
		 * Show the day schedule for the given edition date.
		 */
		fun forDate(date: EditionDate, filter: String?, bookmarksOnly: Boolean) : ScheduleListDayFragment {
			// Delegates to the full factory with no filter mode.
			return forDate(date, filter, null, bookmarksOnly)
		}

		/**
		 * Show the day schedule for the given edition date.
		 */
		fun forDate(date: EditionDate, bookmarksOnly: Boolean) : ScheduleListDayFragment {
			// Delegates to the full factory with neither filter nor filter mode.
			return forDate(date, null, null, bookmarksOnly)
		}
	}
	// endregion
}
