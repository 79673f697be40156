/*
 * Scroll offsets a layout manager exposes so the background grid can follow scrolling.
 */
package com.briterio.schedule.view.scheduleview

interface IScheduleLayoutManager {
    val scrollX: Int
    val scrollY: Int
}
