/*
 * Formats a calendar with a DayMonthYear template, picking the same-year or other-year string by
 * comparing the calendar's year with the current year.
 */
package com.briterio.core.date.formatter

import android.content.Context
import com.briterio.core.date.DateFormatHelper
import com.briterio.core.date.DateRes
import java.util.Calendar

/**
 * Read once on first use, then kept for the process.
 */
private val currentYear: Int by lazy { Calendar.getInstance().get(Calendar.YEAR) }

fun DateRes.DayMonthYear.format(context: Context, calendar: Calendar?): String? {

	if(calendar == null)
		return null

	val resId = if (calendar.get(Calendar.YEAR) == currentYear) sameYear else otherYear

	return with(DateFormatHelper) { context.getString(resId).replaceFormatDatePlaceholders(calendar.time) }

}
