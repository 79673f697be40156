/*
 * Records the list of cohorts that were current at a given time as a debug action.
 */
package com.welredor.android.debug

import java.util.Date

data class CohortUpdate(
    val currentCohorts: List<String>,
    override val time: Date
) : DebugAction
