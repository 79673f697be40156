/*
 * Paints a striped time grid behind a schedule RecyclerView's items, drawing horizontally or
 * vertically depending on the layout manager type. Bands and separator lines are offset by the
 * layout manager's scroll position plus padding, so the grid moves with the content. A layout
 * manager that isn't an IScheduleLayoutManager gets offset 0. hourHeight and hourWidth set the
 * grid spacing and are read again on every draw.
 */
package com.briterio.schedule.view.scheduleview

import android.content.Context
import android.graphics.Canvas
import android.graphics.Paint

import androidx.recyclerview.widget.RecyclerView

import co.selrania.android.application.util.ScreenUtils

import com.briterio.base.R
import com.briterio.base.util.StyleUtil
import com.briterio.schedule.util.ScheduleScale
import com.briterio.schedule.view.scheduleview.horizontal.HorizontalScheduleLayoutManager

class BackgroundItemDecorator(context: Context) : RecyclerView.ItemDecoration() {

    /**
     * Public and mutable; a new value takes effect on the next onDraw, since nothing derived from
     * it is cached.
     */
    var hourHeight: Float = ScheduleScale.getHourHeight(context, null)
    var hourWidth: Float = ScheduleScale.getHourWidth(context, null)

    /**
     * Fill for the first band of each repeating pair; its colour is read from a style resource.
     */
    private val paintA = Paint().apply {
        color = StyleUtil.getColorFromStyle(context, R.style.schedule_container_primary, android.R.attr.background, 0xFFEEEEEE.toInt())
        style = Paint.Style.FILL
    }
    private val paintB = Paint().apply {
        color = StyleUtil.getColorFromStyle(context, R.style.schedule_container_secondary,
                android.R.attr.background, 0xFFCCCCCC.toInt())
        style = Paint.Style.FILL
    }

    /**
     * One-dp stroke for the hour and sub-hour separators drawn over the bands.
     */
    private val paintLine = Paint().apply {
        color = StyleUtil.getColorFromStyle(context, R.style.schedule_separator_line, android.R.attr.background, 0xFFCCCCCC.toInt())
        style = Paint.Style.STROKE
        strokeWidth = ScreenUtils.dp2px(context, 1f)
    }

    override fun onDraw(c: Canvas, parent: RecyclerView, state: RecyclerView.State) {
        super.onDraw(c, parent, state)

        // Without a layout manager there is nothing to align the grid with, so nothing is drawn.
        parent.layoutManager ?: return

        if (parent.layoutManager is HorizontalScheduleLayoutManager) {
            drawHorizontally(parent, c)
        } else {
            drawVertically(parent, c)
        }
    }

    private fun drawHorizontally(parent: RecyclerView, c: Canvas) {
        val layoutManager = parent.layoutManager as? IScheduleLayoutManager
        val startPadding = layoutManager?.let { it.scrollX + parent.paddingStart } ?: 0
        val hourStep = hourWidth / 2f
        val quarterStep = hourWidth / 4f

        // The starting offset wraps at two hours so the pattern lines up with the scroll. For
        // example, hourWidth 100, scrollX 250 and paddingStart 10 give 260 % 200 = 60, so strips
        // start at x = 60 and repeat every 100 until they pass the width.
        var x = (startPadding % (hourWidth * 2))
        while (x < parent.width) {
            c.drawRect(x, 0f, x + hourStep, parent.height.toFloat(), paintA)
            c.drawRect(x + hourStep, 0f, x + hourWidth, parent.height.toFloat(), paintB)

            // Separators at each quarter hour of the current hour.
            listOf(0f, quarterStep, hourStep, hourStep + quarterStep).forEach {
                c.drawLine(x + it, 0f, x + it, parent.height.toFloat(), paintLine)
            }

            x += hourWidth
        }
    }

    private fun drawVertically(parent: RecyclerView, c: Canvas) {
        val layoutManager = parent.layoutManager as? IScheduleLayoutManager
        val startPadding = layoutManager?.let { it.scrollY + parent.paddingTop } ?: 0

        // Same wrap as the horizontal case, but each step covers two full hours: one hour in
        // paintA, the next in paintB, with a line every half hour.
        var y = (startPadding % (hourHeight * 2))
        while (y < parent.height) {
            c.drawRect(0f, y, parent.width.toFloat(), y + hourHeight, paintA)
            c.drawRect(0f, y + hourHeight, parent.width.toFloat(), y + hourHeight * 2, paintB)

            c.drawLine(0f, y, parent.width.toFloat(), y, paintLine)
            c.drawLine(0f, y + hourHeight / 2f, parent.width.toFloat(), y + hourHeight / 2f, paintLine)
            c.drawLine(0f, y + hourHeight, parent.width.toFloat(), y + hourHeight, paintLine)
            c.drawLine(0f, y + hourHeight * 1.5f, parent.width.toFloat(), y + hourHeight * 1.5f, paintLine)

            y += hourHeight * 2
        }
    }
}
