/*
 * Vertical layout of one schedule row: its top and three stacked band heights.
 */
package com.briterio.schedule.view.scheduleview.horizontal

data class RowDimensions(val startY: Float, val contentHeight: Float, val stageTitleHeight: Float, val stageHostHeight: Float)
