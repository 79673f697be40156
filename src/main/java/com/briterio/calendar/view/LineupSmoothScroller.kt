/*
 * Smooth scroller that aligns its target item with the top edge on vertical scrolls.
 */
package com.briterio.calendar.view

import android.content.Context

import androidx.recyclerview.widget.LinearSmoothScroller

class LineupSmoothScroller(context: Context?) : LinearSmoothScroller(context) {

    override fun getVerticalSnapPreference(): Int {
        return SNAP_TO_START
    }
}
