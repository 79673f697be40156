package com.briterio.schedule.view

import android.content.Context
import android.icu.text.SimpleDateFormat
import android.icu.util.TimeZone
import android.text.format.DateFormat
import android.util.AttributeSet
import androidx.appcompat.widget.AppCompatTextView
import com.briterio.base.CoreApp
import com.briterio.base.R
import java.util.Date
import java.util.Locale

/**
 * One hour label of the vertical schedule's time column.
 */
class HourView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0) : AppCompatTextView(context, attrs, defStyleAttr) {

    /**
     * Show the hour starting at [time], in the edition day's time zone when it has one.
     */
    fun bind(time: Long, timeZone: String?) {
        val pattern = context.getString(
            if (DateFormat.is24HourFormat(context)) R.string.date_format_hour_minute_24 else R.string.date_format_hour_minute_12
        )
        val format = SimpleDateFormat(pattern, Locale(CoreApp.from(context).currentLocale))
        timeZone?.let { format.timeZone = TimeZone.getTimeZone(it) }

        text = format.format(Date(time))
    }
}
