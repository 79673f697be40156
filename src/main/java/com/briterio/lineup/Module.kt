/*
 * Maps URIs to screens by host: "lineup" opens a LineupFragment, "artists" with no path opens an
 * ArtistsFragment, and any other host falls back to the IModule default. In both handled cases the
 * query parameters are copied into the fragment's arguments.
 */
package com.briterio.lineup

import android.content.Context
import android.net.Uri
import android.os.Bundle
import android.text.TextUtils

import com.briterio.base.IModule
import com.briterio.base.util.loadUriQueryParams
import com.briterio.base.view.CoreFragment
import com.briterio.lineup.artist.fragment.ArtistsFragment
import com.briterio.lineup.performance.fragment.LineupFragment

class Module : IModule {

    override fun open(context: Context, uri: Uri, options: Bundle?): CoreFragment? {
        val host = uri.host
        when (host) {
            "lineup" -> {
                val fragment = LineupFragment()

                val arguments = Bundle()

                val path = uri.path?.removePrefix("/")
                // TextUtils.isDigitsOnly returns true for an empty string, so the emptiness check
                // keeps "/" or a missing path away from toInt; "/3" stores day id 3.
                if (path != null && TextUtils.isDigitsOnly(path) && path.isNotEmpty()) {
                    val dayId = path.toInt()
                    arguments.putInt("args.day_id", dayId)
                }

                arguments.loadUriQueryParams(uri)

                fragment.arguments = arguments

                return fragment
            }
            "artists" -> {
                //If no path, it's the global lineup
                if (uri.path.isNullOrEmpty()) {
                    val fragment = ArtistsFragment()

                    // A bundle passed in by the caller is filled in and used as the fragment's
                    // arguments. The text after '#' in the URI is stored under PARAM_LIST_TYPE.
                    val options = options ?: Bundle()
                    options.loadUriQueryParams(uri)
                    uri.fragment?.also {
                        options.putString(ArtistsFragment.PARAM_LIST_TYPE, it)
                    }
                    fragment.arguments = options
                    return fragment
                }
                return null
            }
        }


        return super.open(context, uri, options)
    }
}
