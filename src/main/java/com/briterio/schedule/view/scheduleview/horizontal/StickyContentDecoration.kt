/*
 * Keeps each item's content_container visible while the item is partly scrolled past the leading
 * edge, by translating the container along the scroll axis. Before the children draw, onDraw
 * measures how far each child's start lies beyond the edge, top padding included when vertical,
 * and shifts the child's container by that amount.
 */
package com.briterio.schedule.view.scheduleview.horizontal

import android.graphics.Canvas
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import androidx.recyclerview.widget.RecyclerView.HORIZONTAL
import com.briterio.schedule.R
import kotlin.math.abs

class StickyContentDecoration(@Orientation private val mOrientation: Int) : RecyclerView.ItemDecoration() {

    override fun onDraw(c: Canvas, parent: RecyclerView, state: RecyclerView.State) {
        val offset = if (mOrientation == HORIZONTAL) {
            0
        } else {
            parent.paddingTop
        }
        for (i in 0 until parent.childCount) {
            val child = parent.getChildAt(i)
            val scrollDirTop: Int
            val scrollDirDimension: Int
            if (mOrientation == HORIZONTAL) {
                scrollDirTop = child.left - offset
                scrollDirDimension = child.width - child.paddingStart - child.paddingEnd
            } else {
                scrollDirTop = child.top - offset
                scrollDirDimension = child.height
            }

            // clipMargin is nonzero only when the child straddles the edge; a child fully past the
            // edge, or not reaching it, gets 0, which resets the translation.
            val clipMargin = if (scrollDirTop < 0 && scrollDirTop + scrollDirDimension > 0) abs(scrollDirTop) else 0

            // Retrieve container view
            val itemView = findContentView(child)

            if (itemView != null) {
                if (mOrientation == HORIZONTAL) {
                    // Horizontally the shift is capped so the container stays within the child's
                    // padded width. Example: width 400, no padding, container 150 and left -300
                    // give a clip of 300 and a cap of 250, so the shift is 250.
                    itemView.translationX = Math.min(clipMargin, Math.max(0, scrollDirDimension - itemView.width)).toFloat()
                } else {
                    itemView.translationY = clipMargin.toFloat()
                }
            }
        }

        super.onDraw(c, parent, state)
    }

    private fun findContentView(child: View?): View? {
        var contentView: View? = null
        if (child != null) {
            contentView = child.findViewById(R.id.content_container)
        }
        return contentView
    }
}
