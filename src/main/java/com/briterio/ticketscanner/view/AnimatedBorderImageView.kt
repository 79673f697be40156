/*
 * Draws an image with a thick stroked border that grows clockwise from the top-left corner and
 * restarts after one full loop. Each onDraw rebuilds one path from the current progress fraction
 * and strokes it. It then advances the fraction and requests another draw, so the animation keeps
 * running as long as the view keeps being drawn.
 */
package com.briterio.ticketscanner.view

import android.content.Context
import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.Path
import android.util.AttributeSet
import android.widget.ImageView

import co.selrania.android.application.util.ScreenUtils

import com.briterio.base.R
import com.briterio.base.util.StyleUtil

import kotlin.math.min

class AnimatedBorderImageView(
    context: Context,
    attrs: AttributeSet
) : ImageView(context, attrs) {

    private val paint: Paint
    private val path: Path
    /**
     * Fraction of the perimeter to draw, from 0 to just over 1 before it wraps back to 0.
     */
    private var borderProgress: Float = 0f


    init {
        paint = Paint()
        paint.color = StyleUtil.getColorFromStyle(
            context,
            R.style.ticket_detail_title_link,
            android.R.attr.textColor,
            0xFFEEEEEE.toInt()
        )
        paint.style = Paint.Style.STROKE
        paint.strokeWidth = ScreenUtils.dp2px(context, 12f)

        path = Path()
        borderProgress = 0f
    }

    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)

        // For a 100x50 view at progress 0.5 this gives (100+50)*2*0.5 = 150, enough for the whole
        // top edge (100) plus 50 of the right edge.
        var pathRemaining = (width + height) * 2 * borderProgress

        path.reset()

        // top edge
        if (pathRemaining > 0) {
            val len = min(pathRemaining, width.toFloat())
            path.moveTo(0f, 0f)
            path.lineTo(len, 0f)
            pathRemaining -= len
        }

        // right edge
        if (pathRemaining > 0) {
            val len = min(pathRemaining, height.toFloat())
            // The path starts at the corner only if no earlier edge added anything; otherwise the
            // line continues from where the previous edge ended.
            if (path.isEmpty) {
                path.moveTo(width.toFloat(), 0f)
            }
            path.lineTo(width.toFloat(), len)
            pathRemaining -= len
        }

        // bottom edge
        if (pathRemaining > 0) {
            val len = min(pathRemaining, width.toFloat())
            if (path.isEmpty) {
                path.moveTo(width.toFloat(), height.toFloat())
            }
            // The bottom edge is drawn from right to left, and the left edge below runs upwards,
            // keeping the clockwise direction.
            path.lineTo(width.toFloat() - len, height.toFloat())
            pathRemaining -= len
        }

        // left edge
        if (pathRemaining > 0) {
            val len = min(pathRemaining, height.toFloat())
            if (path.isEmpty) {
                path.moveTo(0f, height.toFloat())
            }
            path.lineTo(0f, height.toFloat() - len)
        }

        canvas.drawPath(path, paint)

        // At 0.002 per frame, one full loop takes about 500 draws.
        borderProgress += 0.002f

        if (borderProgress > 1.0f) {
            borderProgress = 0f
        }

        // Schedules another draw from inside onDraw, which drives the animation continuously.
        invalidate()
    }
}
