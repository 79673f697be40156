/*
 * Replacement callback that ignores the match and returns the date in short day-month-year format.
 */
package com.briterio.core.date

import java.util.Date

internal class DateFormatHelperReplaceFormatDatePlaceholdersClosure7(private val date: Date) : (MatchResult) -> CharSequence {
	override fun invoke(it: MatchResult): CharSequence {
		return DateFormatHelper.formatDayMonthYearShort.format(date)
	}
}
