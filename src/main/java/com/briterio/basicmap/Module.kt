/*
 * Maps URIs whose host is staticmap to a static map fragment and leaves every other host to the
 * IModule default.
 */
package com.briterio.basicmap

import android.content.Context
import android.net.Uri
import android.os.Bundle

import com.briterio.base.IModule
import com.briterio.basicmap.view.StaticMapFragment

class Module : IModule
{

    override fun open(context: Context, uri: Uri, options: Bundle?) =
            when (uri.host)
            {
                "staticmap" ->
                {
                    val args = Bundle()

                    // The rotation flag is set only together with a nav_title, so a URI without
                    // that parameter gives the fragment empty arguments.
                    uri.getQueryParameter("nav_title")?.let {
                        args.putString("nav_title", it)
                        args.putBoolean("StaticMapFragment.allow_rotation", true)
                    }

                    StaticMapFragment().apply {
                        arguments = args
                    }
                }
                else -> super.open(context, uri, options)
            }
}
