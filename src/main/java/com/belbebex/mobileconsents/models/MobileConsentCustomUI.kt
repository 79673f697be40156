/*
 * One colour held as a packed ARGB int, as @ColorInt marks it.
 */
package com.belbebex.mobileconsents.models

import androidx.annotation.ColorInt

data class MobileConsentCustomUI(
    @ColorInt val color: Int
)
