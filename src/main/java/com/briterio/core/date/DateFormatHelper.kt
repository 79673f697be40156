/*
 * Turns dates into display text. load fills shared, locale-aware formatters from string resource
 * patterns, and the extension functions replace {day_*} and date placeholders in templates with
 * dates formatted by them. load must run first, because each formatter is a lateinit field that
 * throws until it is assigned. Times use the device's 12- or 24-hour style, optionally in an
 * edition's own zone.
 */
package com.briterio.core.date

import android.content.Context
import android.icu.text.SimpleDateFormat
import android.icu.util.TimeZone
import android.text.format.DateFormat
import co.selrania.android.orm.type.ISO8601Date
import com.briterio.base.CoreApp
import com.briterio.base.R
import com.briterio.edition.model.database.entity.EditionDate
import java.util.Calendar
import java.util.Date
import java.util.Locale

/**
 * Returns null both for a null receiver and for any string the ISO 8601 parser rejects, so callers
 * need only one null check.
 */
fun String?.isoStringToCalendar(): Calendar? {
    if(this == null)
        return null

    return try {
        ISO8601Date.ISO8601.toCalendar(this)
    } catch(ex: Exception) {
        null
    }
}

object DateFormatHelper {

	internal lateinit var formatDayMonthShort: SimpleDateFormat
	internal lateinit var formatDayMonthLong: SimpleDateFormat
	internal lateinit var formatDayMonthYearShort: SimpleDateFormat
	internal lateinit var formatDayMonthYearLong: SimpleDateFormat
	private lateinit var _formatHourMinute24: SimpleDateFormat
	private lateinit var _formatHourMinute12: SimpleDateFormat
	/**
	 * Picked on each access from is24HourFormat, so both instances stay ready and the setting read
	 * by load decides which one is used.
	 */
	private val formatHourMinute: SimpleDateFormat
		get() = if (is24HourFormat) _formatHourMinute24 else _formatHourMinute12

	private var is24HourFormat = true

	private var currentYear = -1

	private lateinit var locale: Locale

	/**
	 * Rebuilds every formatter for the app's current language and re-reads the device 24-hour
	 * setting. Calling it again after either changes refreshes them.
	 */
	fun load(context: Context) {

		val language = CoreApp.from(context).currentLocale


		locale = Locale(language)

		formatDayMonthShort = SimpleDateFormat(context.getString(R.string.date_format_day_month_short), locale)
		formatDayMonthLong = SimpleDateFormat(context.getString(R.string.date_format_day_month_long), locale)
		formatDayMonthYearShort = SimpleDateFormat(context.getString(R.string.date_format_day_month_year_short), locale)
		formatDayMonthYearLong = SimpleDateFormat(context.getString(R.string.date_format_day_month_year_long), locale)

		_formatHourMinute12 = SimpleDateFormat(context.getString(R.string.date_format_hour_minute_12), locale)
		_formatHourMinute24 = SimpleDateFormat(context.getString(R.string.date_format_hour_minute_24), locale)
		is24HourFormat = DateFormat.is24HourFormat(context)

		currentYear = Calendar.getInstance().get(Calendar.YEAR)
	}

	fun formatTime(date: Date, editionDate: EditionDate? = null): String {

		// The formatter is shared, so its zone is saved here and restored after formatting.
		// Without this, an edition's zone would carry over into later calls that have no edition.
		val defaultTimeZone = formatHourMinute.timeZone
		if (editionDate != null) {
			// Only an edition with a zone id switches zones. A null edition or null id formats in
			// the formatter's current zone.
			editionDate.time_zone?.let {
				formatHourMinute.timeZone = TimeZone.getTimeZone(it)
			}
		}

		val result = formatHourMinute.format(date)
		formatHourMinute.timeZone = defaultTimeZone
		return result
	}


	internal fun String.replaceEditionDatePlaceholders(date: EditionDate): String {

		// Stays null when the start date is missing or unparsable, and then every day_start
		// placeholder becomes empty text.
		var startCalendar: Calendar? = null
		try {
			date.start_date?.let {
				startCalendar = ISO8601Date.ISO8601.toCalendar(it)
			}
		} catch (ex: Exception) {
			// an unparsable start date leaves the calendar unset
		}

		// Text returned by the lambdas is inserted literally, so a title containing $ or \ needs
		// no escaping. A null title or subtitle becomes empty.
		return this
			.replace("\\{day_title\\}".toRegex()) { date.title ?: "" }
			.replace("\\{day_subtitle\\}".toRegex()) { date.subtitle ?: "" }
			.replace("\\{day_start_day_month_short\\}".toRegex()) { startCalendar?.let { formatDayMonthShort.format(it) } ?: "" }
			.replace("\\{day_start_day_month_long\\}".toRegex()) { startCalendar?.let { formatDayMonthLong.format(it) } ?: "" }
			.replace("\\{day_start_day_month_year_short\\}".toRegex()) { startCalendar?.let { formatDayMonthYearShort.format(it) } ?: "" }
			.replace("\\{day_start_day_month_year_long\\}".toRegex()) { startCalendar?.let { formatDayMonthYearLong.format(it) } ?: "" }
	}

	internal fun String.replaceFormatDatePlaceholders(date: Date): String {

		// All three prefixes map to the same four formatters and the same date. The prefix only
		// names the placeholder by context.
		return this
			.replace("\\{card_start_day_month_short\\}".toRegex()) { formatDayMonthShort.format(date) }
			.replace("\\{card_start_day_month_long\\}".toRegex()) { formatDayMonthLong.format(date) }
			.replace("\\{card_start_day_month_year_short\\}".toRegex()) { formatDayMonthYearShort.format(date) }
			.replace("\\{card_start_day_month_year_long\\}".toRegex()) { formatDayMonthYearLong.format(date) }

			.replace("\\{notification_sent_day_month_short\\}".toRegex()) { formatDayMonthShort.format(date) }
			.replace("\\{notification_sent_day_month_long\\}".toRegex()) { formatDayMonthLong.format(date) }
			.replace("\\{notification_sent_day_month_year_short\\}".toRegex()) { formatDayMonthYearShort.format(date) }
			.replace("\\{notification_sent_day_month_year_long\\}".toRegex()) { formatDayMonthYearLong.format(date) }

			.replace("\\{performance_start_day_month_short\\}".toRegex()) { formatDayMonthShort.format(date) }
			.replace("\\{performance_start_day_month_long\\}".toRegex()) { formatDayMonthLong.format(date) }
			.replace("\\{performance_start_day_month_year_short\\}".toRegex()) { formatDayMonthYearShort.format(date) }
			.replace("\\{performance_start_day_month_year_long\\}".toRegex()) { formatDayMonthYearLong.format(date) }

	}

}
