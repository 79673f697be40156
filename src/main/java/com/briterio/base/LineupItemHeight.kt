/*
 * Lineup item heights: two fixed presets, 136 and 216, plus Custom for any other value.
 */
package com.briterio.base

import androidx.annotation.Px

public sealed class LineupItemHeight(@Px public open val heightDp: Int) {
	public object Small : LineupItemHeight(heightDp = 136)

	public object Default : LineupItemHeight(heightDp = 216)

	public data class Custom(@Px override val heightDp: Int) : LineupItemHeight(heightDp = heightDp)
}
