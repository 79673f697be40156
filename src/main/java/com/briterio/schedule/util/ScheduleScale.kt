/*
 * Turns schedule durations into pixel sizes by multiplying dimension resources by the edition's
 * schedule scale. The hour sizes give pixels per hour, and the scale methods divide by 3,600,000
 * to give pixels per millisecond.
 */
package com.briterio.schedule.util

import android.content.Context

import com.briterio.edition.model.database.entity.EditionDate
import com.briterio.schedule.R

object ScheduleScale {

    fun getHourHeight(context: Context, editionDate: EditionDate?): Float {
        return context.resources.getDimensionPixelSize(R.dimen.schedule_height_scale) * getScheduleScale(context, editionDate)
    }

    fun getHourWidth(context: Context, editionDate: EditionDate?): Float {
        return context.resources.getDimensionPixelSize(R.dimen.schedule_horizontal_width_scale) * getScheduleScale(context, editionDate)
    }

    // pixels per millisecond (3600000 ms in an hour)
    fun getHourScaleVertical(context: Context, editionDate: EditionDate?): Double {
        // For example, with a 60 px dimension and a scale of 2, the result is 60/3600000 × 2,
        // about 0.0000333 px per ms, so a 30-minute event spans 60 px.
        return (context.resources.getDimensionPixelSize(R.dimen.schedule_height_scale) / 3600000f).toDouble() * getScheduleScale(context, editionDate)
    }

    // pixels per millisecond (3600000 ms in an hour)
    fun getHourScaleHorizontal(context: Context, editionDate: EditionDate?): Double {
        return (context.resources.getDimensionPixelSize(R.dimen.schedule_horizontal_width_scale) / 3600000f).toDouble() * getScheduleScale(context, editionDate)
    }

    private fun getScheduleScale(context: Context, editionDate: EditionDate?): Float {
        val currentEdition = editionDate
        val scale = currentEdition?.schedule_scale ?: 1f
        // A null edition, a missing scale, or a zero or negative scale falls back to 1, so sizes
        // keep their plain resource value.
        return if (scale <= 0.0f) 1.0f else scale
    }
}
