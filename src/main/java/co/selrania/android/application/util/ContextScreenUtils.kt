/*
 * Converts dp and sp to pixels for any implementer supplying a context, returning the input's
 * numeric type. dp goes through ScreenUtils.dp2px; sp multiplies by scaledDensity.
 */
package co.selrania.android.application.util

import android.content.Context

interface ContextScreenUtils {

    val context: Context

    fun getDp(dp: Double) = ScreenUtils.dp2px(context, dp.toFloat()).toDouble()
    fun getDp(dp: Float) = ScreenUtils.dp2px(context, dp).toFloat()
    fun getDp(dp: Int) = ScreenUtils.dp2px(context, dp.toFloat()).toInt()

    fun getSp(sp: Double) = sp * context.resources.displayMetrics.scaledDensity
    fun getSp(sp: Float) = sp * context.resources.displayMetrics.scaledDensity
    /**
     * toInt truncates: 15 sp at scaledDensity 1.5 is 22.5, returned as 22.
     */
    fun getSp(sp: Int) = (sp * context.resources.displayMetrics.scaledDensity).toInt()
}
