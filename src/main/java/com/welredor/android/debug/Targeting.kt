/*
 * Debug action: the cohorts a provider attached to an ad request, with time.
 */
package com.welredor.android.debug

import java.util.Date

data class Targeting(
    val provider: String,
    val cohortsAttached: List<String>,
    override val time: Date
) : DebugAction
