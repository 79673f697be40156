/*
 * An immutable set of lineup display options. By default both lists use Default item heights, the
 * lineup uses GridWithHeader(2) and the explore lineup uses Grid(2).
 */
package com.briterio.base

data class Configuration(
    val lineupItemHeight: LineupItemHeight = LineupItemHeight.Default,
    val exploreLineupItemHeight: LineupItemHeight = LineupItemHeight.Default,
    val lineupStyle: LineupItemStyle = LineupItemStyle.GridWithHeader(2),
    val exploreLineupStyle: LineupItemStyle = LineupItemStyle.Grid(2)
)
