/*
 * Lets intake pages advance or query the pager of their hosting IntakeActivity; both calls report
 * false when hosted anywhere else.
 */
package com.briterio.intake

import com.briterio.base.view.CoreFragment
import com.briterio.intake.view.IntakeActivity

abstract class IntakeFragment : CoreFragment() {

    fun moveToNextPage(): Boolean {
        val activity = activity as? IntakeActivity
        activity?.moveToNextPage()
        return activity != null
    }

    fun hasNextPage(): Boolean = (activity as? IntakeActivity)?.hasNextPage() ?: false
}
