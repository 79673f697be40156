/*
 * Turns album uris into album screens. Host "albums" with a path segment opens that album's
 * detail, and without one opens the overview. Host "albums_carousel" with two segments opens the
 * carousel at a photo position. Any other uri, or a carousel uri with fewer segments, falls back
 * to IModule's default open.
 */
package com.briterio.albums

import android.content.Context
import android.net.Uri
import android.os.Bundle
import com.briterio.albums.presentation.AlbumDetailFragment
import com.briterio.albums.presentation.AlbumOverviewFragment
import com.briterio.albums.presentation.AlbumPhotoCarouselFragment
import com.briterio.base.IModule
import com.briterio.base.util.loadUriQueryParams
import com.briterio.base.view.CoreFragment

class Module : IModule {

    override fun open(context: Context, uri: Uri, options: Bundle?): CoreFragment? {

        if ("albums" == uri.host) {

            val params = uri.pathSegments
            if (params.size != 0) {
                // The first segment must be a base-10 integer, or Integer.valueOf throws
                // NumberFormatException. For example, path /42 gives albumId 42. Further segments
                // and the options bundle are ignored here.
                val albumId = Integer.valueOf(params[0], 10)
                val fragment = AlbumDetailFragment()
                val arguments = Bundle()
                arguments.putInt("albumId", albumId)
                fragment.arguments = arguments
                return fragment

            } else {
                val fragment = AlbumOverviewFragment()

                // The caller's options bundle is used as the arguments as it is, or an empty
                // bundle when there is none. loadUriQueryParams is then applied to it with the
                // uri.
                fragment.arguments = options ?: Bundle()
                fragment.arguments?.loadUriQueryParams(uri)

                return fragment
            }

        } else if ("albums_carousel" == uri.host) {

            val params = uri.pathSegments
            if (params.size >= 2) {
                val albumId = Integer.valueOf(params[0], 10)
                // For example, path /5/3 gives album 5 with photo position 3. Both segments must
                // be base-10 integers, and any later segments are ignored.
                val photoPos = Integer.valueOf(params[1], 10)

                val fragment = AlbumPhotoCarouselFragment()
                val arguments = Bundle()
                arguments.putInt("albumId", albumId)
                arguments.putInt("albumPhotoSelectedPosition", photoPos)
                fragment.arguments = arguments
                return fragment
            }
        }

        return super.open(context, uri, options)
    }
}
