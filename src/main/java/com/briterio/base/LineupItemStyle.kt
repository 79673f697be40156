/*
 * Lineup layouts given as span counts: row width, header width and item width.
 */
package com.briterio.base

import androidx.annotation.IntRange

public sealed class LineupItemStyle(
	@IntRange(from = 1) public val totalSpan: Int,
	@IntRange(from = 1) public val headerSpan: Int,
	@IntRange(from = 1) public val itemSpan: Int
) {
	public object List : LineupItemStyle(totalSpan = 1, headerSpan = 1, itemSpan = 1)

	public data class Grid(@IntRange(from = 1) public val columns: Int) : LineupItemStyle(
		totalSpan = columns,
		headerSpan = 1,
		itemSpan = 1
	)

	/**
	 * Unlike Grid, the header spans the full row, e.g. columns = 3 gives header 3, items 1 each.
	 */
	public data class GridWithHeader(@IntRange(from = 1) public val columns: Int) : LineupItemStyle(
		totalSpan = columns,
		headerSpan = columns,
		itemSpan = 1
	)
}
