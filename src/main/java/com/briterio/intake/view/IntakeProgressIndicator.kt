/*
 * Draws a step indicator: pageCount circles spread evenly across the view's width on its vertical
 * centre, joined by short lines, all in inactive colours. A rectangle is then painted from the
 * left edge with SRC_IN, which recolours only pixels already drawn, so the circles and lines turn
 * the active colour up to the circle at currentIndex. Setting currentIndex redraws the view, and
 * pageCount is read on every draw.
 */
package com.briterio.intake.view

import android.content.Context
import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.PorterDuff
import android.graphics.PorterDuffXfermode
import android.util.AttributeSet
import android.view.View

import co.selrania.android.application.util.ScreenUtils
import co.selrania.android.application.util.getSupportColor

import com.briterio.base.R

class IntakeProgressIndicator(context: Context, attrs: AttributeSet) : View(context, attrs) {


    private var circleWidth: Float = ScreenUtils.dp2px(context, 12.0f)
    private var circleRadius: Float = circleWidth / 2.0f

    /**
     * Measured from a circle's centre to the end of a line, so with the 6dp radius each line stops
     * 2dp short of its circle.
     */
    private var separatorMargin: Float = ScreenUtils.dp2px(context, 8.0f)

    var circlePaint: Paint = Paint().apply {
        color = context.getSupportColor(R.color.intake_stepper_inactive_color)
        strokeWidth = ScreenUtils.dp2px(context, 2.0f)
        isAntiAlias = true
    }

    var linePaint: Paint = Paint().apply {
        color = context.getSupportColor(R.color.intake_stepper_line_inactive_color)
        strokeWidth = ScreenUtils.dp2px(context, 2.0f)
        isAntiAlias = true
    }

    var progressPaint: Paint = Paint().apply {
        xfermode = PorterDuffXfermode(PorterDuff.Mode.SRC_IN)
        color = context.getSupportColor(R.color.intake_stepper_active_color)
    }


    init {
        // A software layer gives the view its own bitmap, so the SRC_IN rectangle in onDraw blends
        // with the circles and lines drawn just before it.
        setLayerType(View.LAYER_TYPE_SOFTWARE, null)
    }

    var currentIndex: Float = 0f
        set(value) {
            field = value
            invalidate()
        }

    var pageCount: Int = 4

    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)

        val lastIndex: Int = pageCount - 1
        val availableWidth: Float = width - circleWidth
        val middleCount: Int = pageCount - 2
        val step: Float = availableWidth / (pageCount - 1)
        if (lastIndex > 0) {
            canvas.drawCircle(circleRadius, height / 2.0f, circleRadius, circlePaint)
            canvas.drawCircle(this.width - circleRadius, height / 2.0f, circleRadius, circlePaint)

            if (middleCount > 0) {
                var previousX = circleRadius
                // The range is inclusive, so the loop runs middleCount + 1 times, and its last
                // pass lands on width - circleRadius and redraws the last circle. For example,
                // pageCount 4, width 412px and circleWidth 12px give step 133.3 and centres 6,
                // 139.3, 272.7 and 406.
                for (i in 0..middleCount) {
                    val x2 = ((i + 1) * step) + circleRadius
                    canvas.drawCircle(x2, height / 2.0f, circleRadius, circlePaint)
                    canvas.drawLine(previousX + separatorMargin, height / 2.0f, x2 - separatorMargin, height / 2.0f, linePaint)
                    previousX = x2
                }
            } else {
                //We have only 2 dots, so draw just one line between them
                canvas.drawLine(circleRadius + circleWidth, height / 2.0f, this.width - circleWidth - circleRadius, height / 2.0f, linePaint)
            }
        } else if (pageCount == 1) {
            return //We have only one page so don't draw anything
        }

        // The right edge is the right rim of circle currentIndex. With the numbers above, index 1
        // gives 12 + 133.3 = 145.3, the edge of the circle centred at 139.3, and a fractional
        // index stops between circles.
        canvas.drawRect(0f, 0f, circleWidth + step * currentIndex, height.toFloat(), progressPaint)


    }

}
