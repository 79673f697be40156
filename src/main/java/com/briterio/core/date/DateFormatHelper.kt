package com.briterio.core.date

import co.selrania.android.orm.type.ISO8601Date
import java.util.Calendar

fun String?.isoStringToCalendar(): Calendar? {
    if(this == null)
        return null

    return try {
        ISO8601Date.ISO8601.toCalendar(this)
    } catch(ex: Exception) {
        null
    }
}
