/*
 * Shows the artist lineup for one edition date as a list, with an optional strip of filter chips
 * grouped by month, hour or day that stays in step with the list. onCreate reads the date id,
 * filter and mode that forDate stored in the arguments, and it builds the formatters that
 * dateToFilterItem needs later. onViewCreated loads the collection and shows either the list or
 * the empty state. It builds the filter strip only when the date has a subfilter. Tapping a chip
 * scrolls the list and moves a pill highlight over the chip, and dragging the list scrolls the
 * strip to the matching chip.
 */
package com.briterio.calendar.presentation

import android.graphics.Outline
import android.icu.text.SimpleDateFormat
import android.os.Bundle
import android.text.format.DateFormat
import android.util.Log
import android.view.View
import android.view.ViewOutlineProvider
import androidx.core.os.bundleOf
import androidx.core.view.isVisible
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import co.selrania.android.orm.type.ISO8601Date
import co.selrania.android.ui.util.setHeight
import co.selrania.android.ui.util.setWidth
import com.briterio.base.CoreApp
import com.briterio.base.model.provider.DataProviders
import com.briterio.base.view.CoreFragment
import com.briterio.calendar.R
import com.briterio.calendar.data.CalendarFilterItem
import com.briterio.calendar.databinding.CalendarFragmentDayBinding
import com.briterio.edition.model.database.entity.EditionDate
import com.briterio.edition.model.provider.EditionDataProvider
import com.briterio.performers.model.provider.ArtistDataProvider
import java.util.Calendar
import java.util.Locale

class CalendarDayFragment : CoreFragment(R.layout.calendar_fragment_day) {

	private lateinit var binding: CalendarFragmentDayBinding
	private lateinit var artistDataProvider: ArtistDataProvider
	private lateinit var editionDataProvider: EditionDataProvider

	private lateinit var dayOfMonthFormat: SimpleDateFormat
	private lateinit var dayOfWeekFormat: SimpleDateFormat
	private lateinit var monthFormat: SimpleDateFormat
	private lateinit var hourFormat: SimpleDateFormat

	/**
	 * Set in onCreate, which gives -1 when the argument is missing. It is sent as a string to
	 * findEditionDate and as an Int to getCalendar.
	 */
	private var dateId: Int = 0
	private var filter: String? = null
	private var filterMode: String? = null

	companion object {

		const val ARG_ID = "id"
		private const val ARG_FILTER = "filter"
		private const val ARG_FILTER_MODE = "mode"

		/**
		 * JvmOverloads lets Java callers leave out the trailing filter arguments. Null values go
		 * into the bundle and come back as null from getString.
		 */
		@JvmOverloads
		fun forDate(date: EditionDate, filter: String? = null, filterMode: String? = null) = CalendarDayFragment().apply {
			arguments = bundleOf(
				ARG_ID to date.id,
				ARG_FILTER to filter,
				ARG_FILTER_MODE to filterMode
			)
		}
	}

	override fun onCreate(savedInstanceState: Bundle?) {
		super.onCreate(savedInstanceState)
		searchContext = "artist"

		artistDataProvider = DataProviders.from(requireContext()).get(ArtistDataProvider::class.java)
		editionDataProvider = DataProviders.from(requireContext()).get(EditionDataProvider::class.java)

		dateId = arguments?.getInt(ARG_ID, -1) ?: -1
		filter = arguments?.getString(ARG_FILTER)
		filterMode = arguments?.getString(ARG_FILTER_MODE)

		// German day numbers get a trailing period, so the 23rd shows as "23." instead of "23".
		val dayPattern = if (CoreApp.from(requireContext()).currentLocale.startsWith("de")) "d." else "d"
		dayOfMonthFormat = SimpleDateFormat(dayPattern, Locale.getDefault())
		dayOfWeekFormat = SimpleDateFormat("EEE", Locale.getDefault())
		monthFormat = SimpleDateFormat("MMM", Locale.getDefault())
		// Follows the device clock setting, so 14:00 shows as "14" in 24-hour mode and "02 PM"
		// otherwise.
		val hourPattern = if (DateFormat.is24HourFormat(requireContext())) "HH" else "hh a"
		hourFormat = SimpleDateFormat(hourPattern, Locale.getDefault())
	}

	override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
		super.onViewCreated(view, savedInstanceState)
		binding = CalendarFragmentDayBinding.bind(view)

		val date = editionDataProvider.findEditionDate(dateId.toString())
		val subFilterType = date?.subfilter // Determines how the filters should be grouped (by month, by hour, ...)

		val collection = artistDataProvider.getCalendar(dateId, filter, filterMode, subFilterType != null)
		// A null cursor fails the first check and leads to the empty state. moveToFirst also puts
		// the cursor on its first row before the list gets it.
		if (collection.cursor?.moveToFirst() == true && collection.cursor.count > 0) {
			binding.emptyContainer.isVisible = false
			binding.lineupView.isVisible = true
			binding.lineupView.setCollection(collection, date)
		} else {
			binding.emptyContainer.isVisible = true
			binding.lineupView.isVisible = false
		}

		if (subFilterType != null) {
			initializeFilterView(subFilterType)
		} else {
			binding.filterView.isVisible = false
			binding.selectedCircleView.isVisible = false
		}
	}

	override fun preDestroyView() {
		super.preDestroyView()
		// Drops the callback, which captures binding, before the view goes away.
		binding.filterView.onItemSelected = null
	}

	private fun initializeFilterView(subFilterType: String) {
		val dateTimes = artistDataProvider.getCalendarStartTimes(dateId, filter, filterMode)
			.map { ISO8601Date.ISO8601.toCalendar(it) }
		val filterItems = dateTimes
			.map { dateToFilterItem(it, subFilterType) }
			.distinctBy { it.title + it.header + it.footer } // Only keep one item per month/day/hour depending on the filter type

		// With zero or one chip there is nothing to choose, so the strip and highlight stay
		// hidden.
		if (filterItems.size <= 1) {
			binding.filterView.isVisible = false
			binding.selectedCircleView.isVisible = false
			return
		}

		binding.filterView.isVisible = true
		binding.selectedCircleView.isVisible = true
		binding.filterView.bind(filterItems)
		// Width is at least the height, so a narrow chip gets a circle. The offset uses the
		// highlight's height from before setHeight runs, and translationY moves the highlight to
		// rect.top relative to its laid-out position.
		binding.filterView.onItemSelected = { item, rect, scrollToItem ->
			if (scrollToItem) scrollToTimestamp(item!!.timestamp)

			binding.selectedCircleView.setWidth(rect.width().coerceAtLeast(rect.height()))
			val top = (rect.height() - binding.selectedCircleView.height) / 2
			binding.selectedCircleView.setHeight(rect.height())
			Log.d("Calendar", "TranslationY: ${rect.top} - ${binding.selectedCircleView.top} + $top")
			binding.selectedCircleView.translationY = (rect.top - binding.selectedCircleView.top + top).toFloat()
		}
		binding.selectedCircleView.clipToOutline = true
		binding.selectedCircleView.outlineProvider = object : ViewOutlineProvider() {
			override fun getOutline(view: View, outline: Outline) {
				// A corner radius of half the height gives rounded pill or circle ends.
				outline.setRoundRect(0, 0, view.width, view.height, view.height / 2f)
			}
		}

		// Shared by both callbacks below. Only user drags sync the strip, so smooth scrolls
		// started by chip taps do not scroll the strip back.
		var isDragging = false
		binding.lineupView.addOnScrollListener(object : RecyclerView.OnScrollListener() {
			override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
				super.onScrollStateChanged(recyclerView, newState)
				when (newState) {
					RecyclerView.SCROLL_STATE_DRAGGING -> {
						isDragging = true
					}
					RecyclerView.SCROLL_STATE_IDLE -> {
						isDragging = false
					}
				}
			}

			override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
				super.onScrolled(recyclerView, dx, dy)
				if (!isDragging) return

				val firstVisiblePosition = (recyclerView.layoutManager as LinearLayoutManager).findFirstVisibleItemPosition()
				if (firstVisiblePosition == RecyclerView.NO_POSITION) return
				val item = binding.lineupView.collection?.getItem(firstVisiblePosition) ?: return

				var scrollPosition = -1
				// Goes from the last chip to the first and picks the last chip whose timestamp is
				// at or before the first visible entry. With chips at 10:00, 11:00 and 12:00 and
				// an entry at 11:30, it picks index 1. If no chip matches, -1 is passed on.
				for ((i, j) in filterItems.withIndex().reversed()) {
					if (j.timestamp <= item.startMillis) {
						scrollPosition = i
						break
					}
				}
				binding.filterView.smoothScrollToPosition(scrollPosition)
			}
		})
	}

	private fun scrollToTimestamp(timestamp: Long) {
		val collection = binding.lineupView.collection ?: return

		var position = -1
		// Linear search for the first entry in list order that starts at or after the chip's
		// timestamp. If none matches, the list does not move.
		for (i in 0 until collection.size()) {
			if (binding.lineupView.collection?.getItem(i)?.let { it.startMillis >= timestamp } == true) {
				position = i
				break
			}
		}

		if (position >= 0) {
			// Stops any fling in progress so it cannot carry on past the new smooth scroll target.
			binding.lineupView.stopScroll()
			binding.lineupView.smoothScrollToPosition(position)
		}
	}

	private fun dateToFilterItem(calendar: Calendar, filterType: String): CalendarFilterItem {
		val date = calendar.time

		val title: String
		var header: String? = null
		var footer: String? = null
		when (filterType) {
			"month" -> {
				title = monthFormat.format(date) // Jan
			}
			"hour" -> {
				header = dayOfWeekFormat.format(date) // Mon
				title = hourFormat.format(date) // 11 AM
			}
			else -> {
				header = dayOfWeekFormat.format(date) // Mon
				title = dayOfMonthFormat.format(date) // 23
				footer = monthFormat.format(date) // Jan
			}
		}

		return CalendarFilterItem(
			timestamp = calendar.timeInMillis,
			title = title,
			header = header,
			footer = footer
		)
	}

}
