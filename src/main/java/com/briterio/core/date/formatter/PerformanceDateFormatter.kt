/*
 * Builds a performance's display text. It picks a Performance template and fills the day and date
 * placeholders. When the start and end times differ, it also adds a start–end range and a zone
 * label for zones that differ from the device's. The date and time parts are joined with a
 * separator. The result is null when there is no start or when nothing remains to show.
 */
package com.briterio.core.date.formatter

import android.content.Context
import com.briterio.base.R
import com.briterio.core.date.DateFormatHelper
import com.briterio.core.date.DateRes
import com.briterio.edition.model.database.entity.EditionDate
import com.briterio.performers.model.database.entity.Performance
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Locale
import java.util.TimeZone

/**
 * Wraps the short zone name in literal parentheses. The formatter is shared, so its zone is
 * reassigned before each use.
 */
private val timezoneFormatter: SimpleDateFormat by lazy {
	SimpleDateFormat("'('z')'", Locale.getDefault())
}

/**
 * Formats the date and time of the given [performance] and [editionDate].
 */
fun DateRes.Performance.format(context: Context, performance: Performance, editionDate: EditionDate?): String? {

	val startCal = performance.getCal(performance.start_time, editionDate?.time_zone)
		?: return null

	// Equal start and end times select noTimes and produce no time range. A null edition counts as
	// not "fixed" and so gets dynamicDate.
	val isDynamic = (performance.start_time != performance.end_time)

	val formatString = context.getString(when {
		!isDynamic -> this.noTimes
		(editionDate?.type != "fixed") -> this.dynamicDate
		else -> this.fixedDate
	})

	var dateString = formatString
	var timeString = ""

	if (editionDate != null) {

		val dayName = when{
			isDynamic -> editionDate.getNameForDate(startCal)
			else -> editionDate.name ?: ""
		}

		// escapeReplacement is needed because this replace overload reads $ and \ in the
		// replacement as group references and escapes.
		dateString = formatString.replace(Regex("\\{day_name\\}"), Regex.escapeReplacement(dayName))

		dateString = with(DateFormatHelper) { dateString.replaceEditionDatePlaceholders(editionDate) }
	}

	dateString = with(DateFormatHelper) { dateString.replaceFormatDatePlaceholders(startCal.time) }

	// Add the time string if start and end time differ
	if (isDynamic) {

		val startTimeString = DateFormatHelper.formatTime(startCal.time, editionDate)

		var endTimeString = performance.getCal(performance.end_time, editionDate?.time_zone)?.time?.let {
			DateFormatHelper.formatTime(it, editionDate)
		}

		val deviceTimeZone = TimeZone.getDefault()

		// Offsets are compared at the start instant, so a zone whose offset there matches the
		// device's adds no label even if its id differs.
		if (startCal.timeZone.getOffset(startCal.timeInMillis) != deviceTimeZone.getOffset(startCal.timeInMillis)) {
			timezoneFormatter.timeZone = startCal.timeZone
			timeString = timezoneFormatter.format(startCal.time)
		}

		if (!performance.hide_end_time && context.getString(R.string.hidePerformanceEndTimes) != "true") {

			timeString = startTimeString.plus(context.getString(R.string.date_separator_time_time))
			.plus(endTimeString)
			.plus(" $timeString")
		}
		else {
			timeString = startTimeString.plus(" $timeString")
		}
	}

	return when {
		timeString.length > 0 && dateString.length > 0 -> dateString.plus(context.getString(R.string.date_separator_day_time)).plus(timeString)
		timeString.length > 0 -> timeString
		dateString.length > 0 -> dateString
		else -> null
	}
}
