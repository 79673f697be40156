/*
 * Bottom navigation-bar inset: the typed insets API from Android 11 on, the system-window bottom
 * inset before that.
 */
package com.briterio.base.util

import android.os.Build
import androidx.core.view.WindowInsetsCompat

val WindowInsetsCompat.navBottomCompat: Int
    get() {
        return if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
            getInsets(WindowInsetsCompat.Type.navigationBars()).bottom
        } else {
            systemWindowInsetBottom
        }
    }
