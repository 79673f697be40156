/*
 * Pulses a view: a linear scale-up, then an eased return to normal size; selected views pulse
 * larger and slower.
 */
package com.briterio.base.util

import android.view.View
import android.view.animation.AccelerateDecelerateInterpolator
import android.view.animation.LinearInterpolator

fun View.runSelectedScaleAnimation(selected: Boolean) {
    animate()
        .scaleX(if (selected) 1.5f else 1.25f)
        .scaleY(if (selected) 1.5f else 1.25f)
        .setInterpolator(LinearInterpolator())
        .setDuration(if (selected) 50 else 25)
        .withEndAction {
            // Selected: 1.5x in 50 ms, back in 150 ms; otherwise 1.25x in 25 ms, back in 75 ms.
            animate()
                .setInterpolator(AccelerateDecelerateInterpolator())
                .setDuration(if (selected) 150 else 75)
                .scaleX(1f)
                .scaleY(1f)
        }
}
