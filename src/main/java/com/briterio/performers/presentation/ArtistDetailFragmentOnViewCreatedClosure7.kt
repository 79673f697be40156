/*
 * Click handler that builds the app URI with path artists/<artistId>/lineup and opens it through
 * CoreApp, using the clicked view's context.
 */
package com.briterio.performers.presentation

import android.view.View
import com.briterio.base.CoreApp

internal class ArtistDetailFragmentOnViewCreatedClosure7(private val artistId: String) : (View) -> Unit {
    override fun invoke(it: View) {
        val app = CoreApp.from(it.context)
        app.open(
            it.context,
            app.uriBuilder.setPath("artists/$artistId/lineup").build()
        )
    }
}
