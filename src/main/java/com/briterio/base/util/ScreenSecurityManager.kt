/*
 * Turns FLAG_SECURE on or off for an activity's window, touching the window only when the flag
 * differs from the wanted state.
 */
package com.briterio.base.util

import android.app.Activity
import android.view.WindowManager

object ScreenSecurityManager {
    fun enableScreenSecurity(activity: Activity) {
        // FLAG_SECURE keeps the window's content out of screenshots and non-secure displays.
        if ((activity.window.attributes.flags and WindowManager.LayoutParams.FLAG_SECURE) == 0) {
            activity.window.setFlags(WindowManager.LayoutParams.FLAG_SECURE, WindowManager.LayoutParams.FLAG_SECURE)
        }
    }

    fun disableScreenSecurity(activity: Activity) {
        if ((activity.window.attributes.flags and WindowManager.LayoutParams.FLAG_SECURE) != 0) {
            activity.window.clearFlags(WindowManager.LayoutParams.FLAG_SECURE)
        }
    }
}
