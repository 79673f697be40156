/*
 * Vertical-by-default LinearLayoutManager that reports no predictive-animation support, so
 * RecyclerView runs only simple item animations on data changes.
 */
package com.briterio.feed.util

import android.content.Context

import androidx.recyclerview.widget.LinearLayoutManager

class NpaLinearLayoutManager(
	context: Context, orientation: Int = LinearLayoutManager.VERTICAL,
	reverseLayout: Boolean = false
) : LinearLayoutManager(context, orientation, reverseLayout) {

	/**
	 * Disable predictive animations.
	 */
	override fun supportsPredictiveItemAnimations(): Boolean {
		return false
	}
}
