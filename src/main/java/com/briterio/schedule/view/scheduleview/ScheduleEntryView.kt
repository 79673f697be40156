/*
 * Time span, category index and kind that a schedule item view exposes; StageHostView implements
 * it.
 */
package com.briterio.schedule.view.scheduleview

interface ScheduleEntryView {
    val startTime: Long
    val endTime: Long
    val categoryIndex: Int
    val entryType: EntryType

    enum class EntryType {
        Performance, StageHost, Stage
    }
}
