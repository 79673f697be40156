/*
 * One intake page: its sort priority, flags and fragment class.
 */
package com.briterio.intake

import androidx.fragment.app.Fragment

data class IntakeStep(
    val priority: Int,
    val required: Boolean,
    val showIndicator: Boolean,
    val page: Class<out Fragment>
)
