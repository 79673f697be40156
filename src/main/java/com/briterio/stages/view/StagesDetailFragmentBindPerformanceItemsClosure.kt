/*
 * Opens the lineup screen of one stage when a view is clicked, by building a stages/{id}/lineup
 * path through the app's URI builder.
 */
package com.briterio.stages.view

import android.view.View
import com.briterio.base.CoreApp
import com.briterio.performers.model.database.entity.Stage

internal class StagesDetailFragmentBindPerformanceItemsClosure(private val stage: Stage) : (View) -> Unit {
    override fun invoke(it: View) {
        val app = CoreApp.from(it.context)

        // For example, a stage with id 7 gives the path stages/7/lineup.
        val uri = app.uriBuilder.setPath("stages/${stage.id}/lineup").build()

        app.open(it.context, uri)
    }
}
