/*
 * Describes how long ago a time was: as whole seconds, minutes or hours when under a day,
 * otherwise as the year-dependent date template followed by the clock time.
 */
package com.briterio.core.date.formatter

import android.content.Context
import com.briterio.base.R
import com.briterio.core.date.DateFormatHelper
import com.briterio.core.date.DateRes
import java.util.Calendar

fun DateRes.RelativeDayMonthYear.formatRelative(context: Context, calendar: Calendar?): String? {

	if (calendar == null) {
		return null
	}

	val deltaTime = Calendar.getInstance().timeInMillis - calendar.timeInMillis

	// Integer division truncates. For 90 minutes ago, deltaSeconds is 5400 and deltaMinutes is 90,
	// both too large, so deltaHours 1 is shown with the hour unit.
	val deltaHours = deltaTime / (60 * 60 * 1000)
	val deltaMinutes = deltaTime / (60 * 1000)
	val deltaSeconds = deltaTime / (1000)

	val timeString = when {
		deltaSeconds < 60 -> "$deltaSeconds${context.getString(R.string.general_units_time_s)}"
		deltaMinutes < 60 -> "$deltaMinutes${context.getString(R.string.general_units_time_m)}"
		deltaHours < 24 -> "$deltaHours${context.getString(R.string.general_units_time_h)}"
		else -> {

			// Reuses DayMonthYear's year check. formatTime gets no edition here, so the
			// formatter's current zone applies.
			var dateString = DateRes.DayMonthYear(sameYear, otherYear).format(context, calendar) ?: ""

			val timeString = DateFormatHelper.formatTime(calendar.time)

			if (timeString.isNotEmpty() && dateString.isNotEmpty()) {
				dateString.plus(context.getString(R.string.date_separator_day_time)).plus(timeString)
			} else if (timeString.isNotEmpty()) {
				timeString
			} else if (dateString.isNotEmpty()) {
				dateString
			} else {
				return null
			}
		}
	}

	return timeString

}
