/*
 * Immutable value pairing a timestamp and title with optional header and footer text.
 */
package com.briterio.calendar.data

data class CalendarFilterItem(
    val timestamp: Long,
    val title: String,
    val header: String?,
    val footer: String?
)
