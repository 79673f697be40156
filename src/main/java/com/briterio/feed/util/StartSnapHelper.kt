/*
 * Snaps a RecyclerView so the child nearest its start edge lines up with the padded start, and
 * records an estimated horizontal scroll offset in pixels. RecyclerView calls findSnapView to pick
 * the target view, then calculateDistanceToFinalSnap to get the remaining scroll. Both methods
 * write scrollPxOffset, which callers can read. With isSnappingEnabled false, findSnapView snaps
 * nothing and only refreshes the offset from the first attached child. Orientation helpers are
 * created on first use and kept afterwards.
 */
package com.briterio.feed.util

import android.view.View

import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.LinearSnapHelper
import androidx.recyclerview.widget.OrientationHelper
import androidx.recyclerview.widget.RecyclerView

class StartSnapHelper : LinearSnapHelper() {
	/**
	 * Stays -1 until a snap or a disabled-snap pass sets it; the estimate treats every item as
	 * having the measured width of the view used.
	 */
	var scrollPxOffset : Int = -1

	var isSnappingEnabled : Boolean = true

	private var verticalHelper: OrientationHelper? = null

	private var horizontalHelper: OrientationHelper? = null


	override fun calculateDistanceToFinalSnap(
		layoutManager: RecyclerView.LayoutManager,
		targetView: View
	): IntArray {
		val out = IntArray(2)
		if (layoutManager.canScrollHorizontally()) {
			out[0] = distanceToStart(targetView, getHorizontalHelper(layoutManager))
		} else {
			out[0] = 0
		}

		if (layoutManager.canScrollVertically()) {
			out[1] = distanceToStart(targetView, getVerticalHelper(layoutManager))
		} else {
			out[1] = 0
		}

		// Position times item width, e.g. position 3 with 200px items gives 600; padding and the
		// distance in out are not included.
		scrollPxOffset = layoutManager.getPosition(targetView) * layoutManager.getDecoratedMeasuredWidth(targetView)
		return out
	}

	override fun findSnapView(layoutManager: RecyclerView.LayoutManager): View? {
		if (!isSnappingEnabled) {
			val v = layoutManager.getChildAt(0)

			if (null != v) {
				val pos = layoutManager.getPosition(v)
				// Adds how far the first child has moved past the padded start: position 2, width
				// 200, left -50, padding 16 gives 50 + 16 + 400 = 466.
				scrollPxOffset = -layoutManager.getDecoratedLeft(v) + layoutManager.paddingStart + pos * layoutManager.getDecoratedMeasuredWidth(v)
			}

			// Returning null means RecyclerView performs no snap scroll.
			return null
		}

		return if (layoutManager is LinearLayoutManager) {
			findStartView(layoutManager as LinearLayoutManager, getHorizontalHelper(layoutManager))
		} else super.findSnapView(layoutManager)

	}

	private fun distanceToStart(targetView: View, helper: OrientationHelper): Int {
		// Negative when the view's decorated start lies before the padded start, so the scroll
		// moves backwards.
		return helper.getDecoratedStart(targetView) - helper.startAfterPadding
	}

	private fun findStartView(
		layoutManager: RecyclerView.LayoutManager,
		helper: OrientationHelper
	): View? {
		if (layoutManager is LinearLayoutManager) {
			var minCenter = Integer.MAX_VALUE

			var closestView: View? = null
			for (visible in 0..layoutManager.childCount - 1) {
				var child = layoutManager.getChildAt(visible)
				var childCenter = (helper.getDecoratedStart(child) + helper.getDecoratedEnd(child)) / 2
				// Keeps the child with the smallest center that is not before the padded start;
				// with <= a later child wins ties. Returns null when there are no children or none
				// qualifies.
				if (childCenter <= minCenter && childCenter >= helper.startAfterPadding) {
					minCenter = childCenter
					closestView = child
				}
			}

			return closestView
		}

		return super.findSnapView(layoutManager)
	}

	private fun getVerticalHelper(layoutManager: RecyclerView.LayoutManager): OrientationHelper {
		if (this.verticalHelper == null) {
			this.verticalHelper = OrientationHelper.createVerticalHelper(layoutManager)
		}

		return this.verticalHelper!!
	}

	private fun getHorizontalHelper(layoutManager: RecyclerView.LayoutManager): OrientationHelper {
		if (this.horizontalHelper == null) {
			this.horizontalHelper = OrientationHelper.createHorizontalHelper(layoutManager)
		}

		return this.horizontalHelper!!
	}
}
