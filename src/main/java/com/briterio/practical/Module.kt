/*
 * Maps a navigation URI to a screen for practical pages. A URI whose host is "practical" yields a
 * PracticalFragment, and any other host is handed to the base module. The first path segment is
 * treated as a page slug. A page titled with "credits" and no body opens nothing. A numeric slug
 * is stored as an "id" argument, and a page of type Link runs its link action instead of opening a
 * fragment. onCreate must run before open, because open reads the provider field that onCreate
 * sets whenever the slug is numeric.
 */
package com.briterio.practical

import android.content.Context
import android.net.Uri
import android.os.Bundle

import com.briterio.base.IModule
import com.briterio.base.model.provider.DataProviders
import com.briterio.base.view.CoreFragment
import com.briterio.practical.model.entity.Practical
import com.briterio.practical.model.provider.PracticalDataProvider
import com.briterio.practical.presentation.PracticalFragment

class Module : IModule {

    /**
     * Assigned only in onCreate; reading it before then throws, since it is lateinit.
     */
    private lateinit var practicalDataProvider: PracticalDataProvider

    override fun onCreate(context: Context) {
        super.onCreate(context)

        practicalDataProvider = DataProviders
            .from(context)
            .get(PracticalDataProvider::class.java)
    }

    override fun open(context: Context, uri: Uri, options: Bundle?): CoreFragment? {

        if ("practical" == uri.host) {
            // When the caller passes options, that same Bundle is filled in and handed to the
            // fragment, so the caller's bundle is changed as well.
            val args = options ?: Bundle()
            uri.getQueryParameter("nav_title")?.let {
                args.putString("nav_title", it)
            }

            if (uri.pathSegments.isNotEmpty()) {
                val slug = uri.pathSegments[0]
                val practical = DataProviders.from(context).get(PracticalDataProvider::class.java).find(slug)

                // Credits pages without a body are not opened
                if (practical?.body.isNullOrEmpty() && practical?.title?.contains("credits", ignoreCase = true) == true) {
                    return null
                }

                // A slug such as "faq" returns a fragment with no "id" argument, while "12" stores
                // id 12 and goes on to the page-type check.
                val id = slug.toIntOrNull() ?: return PracticalFragment().apply { arguments = args }
                args.putInt("id", id)

                val page = practicalDataProvider.find(id.toString())

                val link = page?.link
                // Link pages run their action right away and return null, so no fragment is shown
                // for them.
                if (link != null && page?.type == Practical.PageType.Link) {
                    link.executeAction(context)
                    return null
                }
            }

            return PracticalFragment().apply { arguments = args }
        }

        return super.open(context, uri, options)
    }
}
