/*
 * Maps a URI to a profile screen by its host, giving the fragment the caller's options plus the
 * URI query parameters as arguments; other hosts fall back to the IModule default.
 */
package com.briterio.profile

import android.content.Context
import android.net.Uri
import android.os.Bundle

import com.briterio.base.IModule
import com.briterio.base.util.loadUriQueryParams
import com.briterio.base.view.CoreFragment
import com.briterio.profile.settings.SettingsFragment
import com.briterio.profile.view.MyEventFragment

class Module : IModule {

    override fun open(context: Context, uri: Uri, options: Bundle?): CoreFragment? {

        return when (uri.host) {
            "favourites" -> MyEventFragment()
                .apply {
                    // Writes into the caller's Bundle when one is given.
                    val args = options ?: Bundle()

                    // The URI fragment picks the start tab: #places stores tab=1; other fragments
                    // set none.
                    when (uri.fragment) {
                        "performances" -> args.putInt("tab", 0)
                        "places" -> args.putInt("tab", 1)
                    }

                    args.loadUriQueryParams(uri)

                    this.arguments = args
                }

            "settings" -> {
                val args = options ?: Bundle()
                args.loadUriQueryParams(uri)

                SettingsFragment()
                    .apply {
                        arguments = args
                    }
            }

            else -> super.open(context, uri, options)
        }
    }

}
