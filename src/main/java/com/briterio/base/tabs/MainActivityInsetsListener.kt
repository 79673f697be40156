/*
 * Implements the insetter library's insets callback with an empty body, so applying insets through
 * this listener changes nothing on the view.
 */
package com.briterio.base.tabs

import android.view.View
import androidx.core.view.WindowInsetsCompat
import dev.chrisbanes.insetter.OnApplyInsetsListener
import dev.chrisbanes.insetter.ViewState

class MainActivityInsetsListener : OnApplyInsetsListener {
    override fun onApplyInsets(
        view: View,
        insets: WindowInsetsCompat,
        initialState: ViewState
    ) {
        // Insets are intentionally left unhandled
    }
}
