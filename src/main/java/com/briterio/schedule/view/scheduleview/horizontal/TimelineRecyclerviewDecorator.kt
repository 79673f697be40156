/*
 * Draws a timeline band over the top of the horizontal schedule, with time labels and ticks every
 * half hour that move with its horizontal scroll. The constructor picks the band height and builds
 * the paints once. onDrawOver then runs on every frame and reads the layout manager's scrollX to
 * place the ticks. The band height is the top margin plus mHeight, and the background, bottom
 * line, labels and ticks are all measured from it.
 */
package com.briterio.schedule.view.scheduleview.horizontal

import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.graphics.Rect
import android.text.TextPaint
import android.text.TextUtils

import androidx.recyclerview.widget.RecyclerView

import co.selrania.android.application.util.ScreenUtils
import co.selrania.android.application.util.TypefaceUtils

import com.briterio.base.R
import com.briterio.base.util.StyleUtil
import com.briterio.core.date.DateFormatHelper
import com.briterio.edition.model.database.entity.EditionDate
import com.briterio.schedule.util.ScheduleScale
import com.briterio.schedule.view.scheduleview.IScheduleLayoutManager

import java.util.Date

/**
 * Draw a timeline above the Horizontal Schedule.
 *
 * The timeline consists of a background band, a bottom line and a time label with a tick every half hour,
 * starting at the window start and following the horizontal scroll of the schedule.
 */
class TimelineRecyclerviewDecorator(context: Context, private val windowStartMillis: Long, windowEndMillis: Long, private val editionDate: EditionDate): RecyclerView.ItemDecoration() {

    /**
     * The taller "today" height is used only when the current time lies strictly between the
     * window start and end; it is read once, at construction.
     */
    private val mHeight = if(windowStartMillis < System.currentTimeMillis() && windowEndMillis > System.currentTimeMillis()) {
        context.resources.getDimensionPixelSize(com.briterio.schedule.R.dimen.horizontal_schedule_timeline_height_today) // little bit extra if it is today
    } else {
        context.resources.getDimensionPixelSize(com.briterio.schedule.R.dimen.horizontal_schedule_timeline_height) // normal
    }

    /**
     * This is the pixel width of one hour and sets the tick spacing in onDrawOver; because it is a
     * public var, changing it takes effect on the next draw.
     */
    var hourWidth = ScheduleScale.getHourWidth(context, editionDate)
    private val mMarginTop = context.resources.getDimensionPixelSize(com.briterio.schedule.R.dimen.schedule_padding_top_horizontal)
    /**
     * A single Rect, reused for every label's measured bounds.
     */
    private var mTextBounds = Rect()
    private val mBackgroundPaint = Paint().apply {
        color = StyleUtil.getColorFromStyle(context, R.style.background_horizontal_schedule_timeline, android.R.attr.background, Color.TRANSPARENT)
    }

    private val mTimelineLinePaint = TextPaint().apply {
        color = StyleUtil.getColorFromStyle(context, R.style.schedule_separator_timeline_line, android.R.attr.background, Color.TRANSPARENT)
        style = Paint.Style.STROKE
        strokeWidth = ScreenUtils.dp2px(context, 1f).toFloat()
    }

    private val mTextPaint = TextPaint().apply {
        // Centred alignment puts each label's middle on the x of its tick.
        textAlign = Paint.Align.CENTER
        color = StyleUtil.getColorFromStyle(context, R.style.schedule_hover_time, android.R.attr.textColor, Color.BLACK)
        textSize = StyleUtil.getDimenFromStyle(context, R.style.schedule_hover_time, android.R.attr.textSize, 16)
        // A custom typeface is loaded only when the style gives a non-empty name; otherwise the
        // paint's default typeface stays.
        StyleUtil.getStringFromStyle(context, R.style.schedule_hover_time, co.selrania.android.library.ui.R.attr.typeface).let { typeface ->
            if (!TextUtils.isEmpty(typeface)) {
                this.typeface = TypefaceUtils.load(context, typeface!!)
            }
        }
        isAntiAlias = true
    }

    private val mHourSize: Int = ScheduleScale.getHourWidth(context, editionDate).toInt()
    private val mMarginHorizontal: Int = ScreenUtils.dp2px(context, 3f).toInt()

    override fun onDrawOver(c: Canvas, parent: RecyclerView, state: RecyclerView.State) {
        // Drawing in onDrawOver places the band on top of the items, so cells scrolled under it
        // are hidden.
        super.onDrawOver(c, parent, state)
        c.drawRect(0f, 0f, c.width.toFloat(), (mMarginTop + mHeight).toFloat(), mBackgroundPaint)

        // Line
        c.drawLine(0f, (mMarginTop + mHeight).toFloat(), c.width.toFloat(), (mMarginTop + mHeight).toFloat(), mTimelineLinePaint)

        // The first tick, for windowStartMillis, sits at the layout manager's scrollX offset plus
        // the start padding.
        var current = (parent.layoutManager as IScheduleLayoutManager).scrollX + parent.paddingStart.toFloat()
        var time = windowStartMillis

        // The loop goes past the right edge up to 1.1 times the view width (1100 px for a 1000 px
        // view), so a label straddling the edge is still drawn.
        while (current < parent.width * 1.1) {
            DateFormatHelper.formatTime(Date(time), editionDate).let { str ->
                mTimelineLinePaint.getTextBounds(str, 0, str.length, mTextBounds)
                // The label baseline sits the label's measured height plus 8 dp above the bottom
                // line.
                c.drawText(str, current, (mMarginTop + mHeight - mTextBounds.height() - ScreenUtils.dp2px(parent.context, 8f)).toFloat(), mTextPaint)
            }

            // Each tick is 4 dp tall and ends on the bottom line.
            c.drawLine(current, (mMarginTop + mHeight - ScreenUtils.dp2px(parent.context, 4f)).toFloat(), current, (mMarginTop + mHeight).toFloat(), mTimelineLinePaint)

            // Half an hour of width goes with 1,800,000 ms of time; with hourWidth 200 the ticks
            // are 100 px apart.
            current += hourWidth / 2
            time += 1800000
        }
    }
}
