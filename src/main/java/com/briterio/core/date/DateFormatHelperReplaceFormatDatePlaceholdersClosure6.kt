/*
 * Replacement callback that ignores the match and returns the date in long day-month format.
 */
package com.briterio.core.date

import java.util.Date

internal class DateFormatHelperReplaceFormatDatePlaceholdersClosure6(private val date: Date) : (MatchResult) -> CharSequence {
	override fun invoke(it: MatchResult): CharSequence {
		return DateFormatHelper.formatDayMonthLong.format(date)
	}
}
