/*
 * Maps "artists" URIs to performer screens and passes URI data to the chosen fragment as
 * arguments. Every other URI goes to the default IModule handling.
 */
package com.briterio.performers

import android.content.Context
import android.net.Uri
import android.os.Bundle
import com.briterio.base.IModule
import com.briterio.base.view.CoreFragment
import com.briterio.performers.presentation.ArtistDetailFragment
import com.briterio.performers.presentation.ArtistPerformersListFragment

class Module : IModule {
    override fun open(context: Context, uri: Uri, options: Bundle?): CoreFragment? {
        if (uri.host == "artists" && uri.path?.isNotBlank() == true) {
            // The first path segment is the artist id, so "/7/lineup" gives "7".
            val artistId = uri.pathSegments.firstOrNull()

            // Only a path of exactly two segments ending in "lineup" opens the lineup list; any
            // other path, such as "/7", opens the detail screen.
            var fragment = if ((uri.pathSegments.size == 2 && uri.pathSegments[1] == "lineup" && artistId != null)) {
                ArtistPerformersListFragment.forArtist(artistId)
            }
            else {
                ArtistDetailFragment()
            }

            // Prioritize the original arguments, but fill with the given URI arguments.
            fragment.arguments = (fragment.arguments ?: Bundle()).apply {
                putString("artistId", artistId)
                uri.getQueryParameter("tracking")?.let { putString("tracking", it) }
                uri.getQueryParameter("performanceId")?.let { putString("performanceId", it) }
                uri.getQueryParameter("autoplay")?.let { putString("autoplay", it) }

                uri.getQueryParameter("showBackButton")?.let {
                    // Only the exact text "true" or "false" is parsed; any other value, such as
                    // "1", becomes false.
                    putBoolean("CoreFragment.ShowBackButton", it.toBooleanStrictOrNull() ?: false)
                }
            }

            return fragment
        }

        return super.open(context, uri, options)
    }
}
