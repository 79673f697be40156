/*
 * Holds one edition's schedule with start and end kept as ISO 8601 strings, parsed anew by
 * ISO8601.toCalendar on each call. hasStarted and hasEnded compare them with the current time, and
 * the millis getters convert them. Missing or unparsable dates yield false or 0, except in
 * getNameForDate.
 */
package com.briterio.edition.model.database.entity

import co.selrania.android.orm.type.ISO8601Date.ISO8601
import java.text.ParseException
import java.util.Calendar
import java.util.Objects

class EditionDate {
    companion object {
        const val TYPE_FIXED = "fixed"

        const val SUBFILTER_MONTH = "month"

        const val SUBFILTER_DAY = "day"

        const val SUBFILTER_HOUR = "hour"
    }

    var id: Int = 0
    var name: String? = null
    var name_midnight: String? = null
    var subtitle: String? = null
    var title: String? = null
    var schedule_scale: Float = 1.0f
    var start_date: String? = null
    var end_date: String? = null
    var time_zone: String? = null
    var type: String? = null
    var subfilter: String? = null

    /**
     * True only when start_date is set, parses, and lies strictly before now; null gives false
     * through the elvis and a ParseException is caught as false.
     */
    fun hasStarted(): Boolean =
        try {
            val editionStartDate = start_date?.let { ISO8601.toCalendar(it) }
            editionStartDate?.before(Calendar.getInstance()) ?: false
        } catch (e: ParseException) {
            false
        }

    /**
     * Same rule for end_date, so an edition with no end date never counts as ended.
     */
    fun hasEnded(): Boolean =
        try {
            val editionEndDate = end_date?.let { ISO8601.toCalendar(it) }
            editionEndDate?.before(Calendar.getInstance()) ?: false
        } catch (e: ParseException) {
            false
        }

    /**
     * Catches every exception, including the NullPointerException from !! when start_date is null,
     * so missing and bad input both return 0.
     */
    fun getStartMillis(): Long =
        try {
            ISO8601.toCalendar(start_date!!).timeInMillis
        } catch (e: Exception) {
            0.toLong()
        }

    fun getEndMillis(): Long =
        try {
            ISO8601.toCalendar(end_date!!).timeInMillis
        } catch (e: Exception) {
            0.toLong()
        }

    // Uses name_midnight for a later calendar day than the start, otherwise name
    fun getNameForDate(calendar: Calendar): String {
        // A ParseException here is not caught and reaches the caller.
        val editionCalendar =
            if (start_date != null) ISO8601.toCalendar(start_date!!)
            else null
        if (editionCalendar == null)
            return name ?: ""

        // Day and year are compared separately: day 5 of two different years shares DAY_OF_YEAR,
        // yet the year check makes diffDate true.
        val day = calendar.get(Calendar.DAY_OF_YEAR) != editionCalendar.get(Calendar.DAY_OF_YEAR)
        val year = calendar.get(Calendar.YEAR) != editionCalendar.get(Calendar.YEAR)
        val diffDate =
            (day || year)
        // With a start at 22:00 on day 100, a calendar at 01:00 on day 101 gets name_midnight, and
        // one at 23:00 on day 100 gets name.
        return if (name_midnight != null && diffDate && calendar.after(editionCalendar))
            (name_midnight ?: "")
        else
            (name ?: "")
    }

    /**
     * Ignores name_midnight, type and subfilter; hashCode hashes the same fields, so equal objects
     * share a hash.
     */
    override fun equals(o: Any?): Boolean {
        if (this === o) return true
        if (o == null || javaClass != o.javaClass) return false
        val editionDate = o as EditionDate
        return id == editionDate.id &&
                schedule_scale.compareTo(editionDate.schedule_scale) == 0 &&
                name == editionDate.name &&
                subtitle == editionDate.subtitle &&
                title == editionDate.title &&
                start_date == editionDate.start_date &&
                end_date == editionDate.end_date &&
                time_zone == editionDate.time_zone
    }

    override fun hashCode(): Int {
        return Objects.hash(
            id,
            name,
            subtitle,
            title,
            start_date,
            end_date,
            time_zone,
            schedule_scale
        )
    }
}
