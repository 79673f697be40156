/*
 * Handles URIs whose host is "sponsors" by returning a new SponsorsFragment whose arguments carry
 * the filter, mode and nav_title query parameters. Any other host goes to the IModule default.
 */
package com.briterio.sponsors

import android.content.Context
import android.net.Uri
import android.os.Bundle
import com.briterio.base.IModule
import com.briterio.base.view.CoreFragment
import com.briterio.sponsors.presentation.SponsorsFragment

class Module : IModule {

    override fun open(context: Context, uri: Uri, options: Bundle?): CoreFragment? {
        when (uri.host) {
            "sponsors" -> {
                // A caller-supplied bundle is written into directly, and absent parameters leave
                // any existing keys untouched.
                val opts = options ?: Bundle()
                uri.getQueryParameter("filter")?.let { opts.putString("filter", it) }
                uri.getQueryParameter("mode")?.let { opts.putString("mode", it) }
                uri.getQueryParameter("nav_title")?.let { opts.putString("nav_title", it) }
                return SponsorsFragment().apply { arguments = opts }
            }
            else -> return super.open(context, uri, options)
        }
    }
}
