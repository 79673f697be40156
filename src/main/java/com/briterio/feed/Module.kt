/*
 * Loads the card configuration at startup and syncs cards when the app returns to the foreground.
 * It also maps feed and cards URIs to fragments and passes any other URI on to the IModule
 * default.
 */
package com.briterio.feed

import android.content.Context
import android.net.Uri
import android.os.Bundle
import com.briterio.base.IModule
import com.briterio.base.model.provider.DataProviders
import com.briterio.base.view.CoreFragment
import com.briterio.cards.model.provider.CardDataProvider
import com.briterio.feed.presentation.CardDetailFragment
import com.briterio.feed.presentation.FeedFragment

class Module : IModule {
    // The card provider builds its cards with the factory loaded here
    override fun onCreate(context: Context) {
        DataProviders.from(context).get(CardDataProvider::class.java).loadConfig()
    }

    // Fresh cards each time the app comes to the foreground
    override fun onAppEnterForeground(context: Context) {
        // The thread is started but not awaited, so this method returns before the sync ends.
        Thread { DataProviders.from(context).get(CardDataProvider::class.java).sync(false) }.start()
    }

    override fun open(context: Context, uri: Uri, options: Bundle?): CoreFragment? {
        if ("feed" == uri.host) {
            // A given options bundle is used directly, not copied, so nav_title is also written
            // into the caller's bundle.
            var args: Bundle = options ?: Bundle()

            val navTitle = uri.getQueryParameter("nav_title")
            if (navTitle != null) {
                args.putString("nav_title", navTitle)
            }

            return FeedFragment().apply {
                arguments = args
            }

        } else if ("cards" == uri.host && uri.path != null) {
            // The card id is the path without its leading slash, so a cards URI with path /abc
            // opens card abc.
            val feedFragment = CardDetailFragment.newInstance(uri.path!!.removePrefix("/"))
            val navTitle = uri.getQueryParameter("nav_title")
            if (navTitle != null) {
                // Skipped when newInstance left no arguments bundle.
                feedFragment.arguments?.putString("nav_title", navTitle)
            }

            return feedFragment
        }

        return super.open(context, uri, options)
    }
}
