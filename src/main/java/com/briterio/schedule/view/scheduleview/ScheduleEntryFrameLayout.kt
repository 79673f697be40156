package com.briterio.schedule.view.scheduleview

import android.content.Context
import android.util.AttributeSet
import android.widget.FrameLayout

/**
 * A FrameLayout that the schedule layout managers can place as a performance.
 */
open class ScheduleEntryFrameLayout : FrameLayout, ScheduleEntryView {

    constructor(context: Context) : super(context)
    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs)

    override var startTime: Long = 0
    override var endTime: Long = 0
    override var categoryIndex: Int = 0
    override val entryType: ScheduleEntryView.EntryType = ScheduleEntryView.EntryType.Performance
}
