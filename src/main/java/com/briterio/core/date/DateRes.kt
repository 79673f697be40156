/*
 * Groups string resource ids for date templates by where a date is shown. DayMonthYear and
 * RelativeDayMonthYear each pair a template for dates in the current year with one for other
 * years, and format or formatRelative chooses between them. Each Performance holds three
 * templates, chosen by Performance.format from whether the performance has a time range and from
 * the edition type.
 */
package com.briterio.core.date

import com.briterio.base.R

object DateRes {

	open class DayMonthYear(
			val sameYear: Int,
			val otherYear: Int
	)

	/**
	 * Shown relatively: recent times read as seconds, minutes or hours ago, and older ones fall
	 * back to these two templates.
	 */
	object Notification : RelativeDayMonthYear(
			R.string.date_day_notification_sameyear,
			R.string.date_day_notification_otheryear
	)

	object PracticalPage : DayMonthYear(
			R.string.date_day_page_sameyear,
			R.string.date_day_page_otheryear
	)

	object NewsCard : DayMonthYear(
			R.string.date_day_card_newspost_sameyear,
			R.string.date_day_card_newspost_otheryear
	)

	object InstagramCard : RelativeDayMonthYear(
			R.string.date_day_card_insta_sameyear,
			R.string.date_day_card_insta_otheryear
	)

	sealed class Performance(
			val noTimes: Int,
			val fixedDate: Int,
			val dynamicDate: Int
	)

	/** Used for lists of performances */
	object PerformanceList : Performance(
			R.string.date_day_performance_list_item_notimes,
			R.string.date_day_performance_list_item_fixed,
			R.string.date_day_performance_list_item_dynamic
	)

	/** Used for ´schedules' that are dependent on valid start and end time */
	object PerformanceSchedule : Performance(
			R.string.date_day_performance_schedule_item_notimes,
			R.string.date_day_performance_schedule_item_fixed,
			R.string.date_day_performance_schedule_item_dynamic
	)

	/** Used for 'mini schedules' in performer details that are ordered by date */
	object PerformanceMiniSchedule : Performance(
			R.string.date_day_performance_minischedule_item_notimes,
			R.string.date_day_performance_minischedule_item_fixed,
			R.string.date_day_performance_minischedule_item_dynamic
	)

	/** Used for lineup performance items */
	object PerformanceLineUp : Performance(
			R.string.date_day_performance_lineup_item_notimes,
			R.string.date_day_performance_lineup_item_fixed,
			R.string.date_day_performance_lineup_item_dynamic
	)

	object PerformanceCalendar : Performance(
			R.string.date_day_performance_calendar_item_notimes,
			R.string.date_day_performance_calendar_item_fixed,
			R.string.date_day_performance_calendar_item_dynamic
	)

	/**
	 * Has the same two fields as DayMonthYear but no subtype relation, so formatRelative copies
	 * them into a new DayMonthYear for older times.
	 */
	sealed class RelativeDayMonthYear(
			val sameYear: Int,
			val otherYear: Int
	)

}
