/*
 * Opens the explore screen for uris whose host is pois or explore, copying an optional nav_title
 * query and the first path segment, as map id, into the fragment's arguments; other uris go to
 * IModule's default open.
 */
package com.briterio.explore

import android.content.Context
import android.net.Uri
import android.os.Bundle
import com.briterio.base.IModule
import com.briterio.base.view.CoreFragment
import com.briterio.explore.view.ExploreFragment

/**
 * The points of interest by category: `pois[/{mapId}]` (also `explore`).
 */
class Module : IModule {

    override fun open(context: Context, uri: Uri, options: Bundle?): CoreFragment? {
        if ("pois" == uri.host || "explore" == uri.host) {
            // When the caller passes an options bundle, the values are written into that same
            // bundle.
            val args = options ?: Bundle()

            uri.getQueryParameter("nav_title")?.let {
                args.putString("nav_title", it)
            }
            uri.pathSegments.firstOrNull()?.let {
                args.putString(ExploreFragment.ARG_MAP_ID, it)
            }

            return ExploreFragment().apply { arguments = args }
        }

        return super.open(context, uri, options)
    }
}
