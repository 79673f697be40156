package com.briterio.base.util

import android.graphics.Color

object ColorUtil {

    fun tryParseColor(color: String?): Int? {
        if (color == null)
            return null

        // A missing leading # is added, so "ff0000" parses like "#ff0000"; unparseable input gives
        // null.
        return try {
            // Check if the color needs a # in front
            val parsableColor =
                if (color.startsWith("#"))
                    color
                else
                    "#$color"
            // If all went OK, use the parsed color
            Color.parseColor(parsableColor)
        } catch (iae: Exception) {
            null
        }
    }
}
