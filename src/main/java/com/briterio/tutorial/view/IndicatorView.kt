/*
 * Renders a horizontal row of page-indicator bitmaps, with the active bitmap at the current
 * position. Callers set the count and position through init; onMeasure derives the width from the
 * count, and onDraw draws one bitmap per slot, vertically centred.
 */
package com.briterio.tutorial.view

import android.content.Context
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.Canvas
import android.util.AttributeSet
import android.view.View
import co.selrania.android.application.util.ScreenUtils
import com.briterio.base.R

/**
 * Draws a row of page indicator bitmaps, highlighting the current position.
 */
class IndicatorView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null, defStyle: Int = 0) :
    View(context, attrs, defStyle) {
    private var max = 0
    private var position = 0
    private var padding = 0f
    private var activePageIndicator: Bitmap
    private var inactivePageIndicator: Bitmap
    private var pageIndicatorSize = 0f

    init {
        if (isInEditMode) {
            // The layout editor preview shows five pages with the third one active.
            init(5, 2)
        }
        this.padding = ScreenUtils.dp2px(context, 8f)
        activePageIndicator = BitmapFactory.decodeResource(resources, R.drawable.img_infobubble_page_active)
        inactivePageIndicator = BitmapFactory.decodeResource(resources, R.drawable.img_infobubble_page_inactive)
        // Slot size comes from the active bitmap's width and is not recomputed when the drawables
        // change.
        pageIndicatorSize = activePageIndicator.width.toFloat()
    }

    fun updatePageIndicatorDrawables(activePageIndicator: Int, inactivePageIndicator: Int) {
        this.activePageIndicator = BitmapFactory.decodeResource(resources, activePageIndicator)
        this.inactivePageIndicator = BitmapFactory.decodeResource(resources, inactivePageIndicator)
        invalidate()
    }

    fun init(max: Int, position: Int) {
        // The count changes only for more than one page with an in-range position, while the
        // position is stored regardless.
        if (max > 1 && position > -1 && position < max) {
            this.max = max
        }

        this.position = position
    }

    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        // For example, size 20, padding 8 and three pages give 28*2+16 = 72 pixels.
        val width = Math.round((pageIndicatorSize + padding) * (max - 1) + padding + padding)
        setMeasuredDimension(width, heightMeasureSpec)
    }

    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)

        if (max > 1) {
            val size = pageIndicatorSize
            val offsetY = (height - size) / 2

            for (i in 0 until max) {
                val resource = if (i == position) activePageIndicator else inactivePageIndicator
                // Slot i starts at half a padding plus i steps of size plus padding.
                canvas.drawBitmap(resource, padding / 2 + (size + padding) * i, offsetY, null)
            }
        }
    }
}
