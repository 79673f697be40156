/*
 * Replacement callback that ignores the match and returns the date in long day-month-year format.
 */
package com.briterio.core.date

import java.util.Date

internal class DateFormatHelperReplaceFormatDatePlaceholdersClosure8(private val date: Date) : (MatchResult) -> CharSequence {
	override fun invoke(it: MatchResult): CharSequence {
		return DateFormatHelper.formatDayMonthYearLong.format(date)
	}

}
