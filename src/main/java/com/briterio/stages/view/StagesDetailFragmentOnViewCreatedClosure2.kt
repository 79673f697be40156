/*
 * Opens one point of interest on the interactive map when a view is clicked, using the POI's map
 * id and id.
 */
package com.briterio.stages.view

import android.view.View
import com.briterio.base.CoreApp
import com.briterio.pois.model.database.entity.Poi

internal class StagesDetailFragmentOnViewCreatedClosure2(private val poi: Poi?) : (View) -> Unit {
    override fun invoke(it: View) {
        val app = CoreApp.from(it.context)

        // The POI must be non-null at click time, because the !! operators throw otherwise.
        val uri = app.uriBuilder.setPath("interactivemap/${poi!!.map_id}/poi/${poi!!.id}").build()

        app.open(it.context, uri)
    }
}
