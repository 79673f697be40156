package com.briterio.feed

import android.content.Context
import android.net.Uri
import android.os.Bundle
import com.briterio.base.IModule
import com.briterio.base.view.CoreFragment
import com.briterio.feed.presentation.CardDetailFragment
import com.briterio.feed.presentation.FeedFragment

class Module : IModule {
    override fun open(context: Context, uri: Uri, options: Bundle?): CoreFragment? {
        if ("feed" == uri.host) {
            var args: Bundle = options ?: Bundle()

            val navTitle = uri.getQueryParameter("nav_title")
            if (navTitle != null) {
                args.putString("nav_title", navTitle)
            }

            return FeedFragment().apply {
                arguments = args
            }

        } else if ("cards" == uri.host && uri.path != null) {
            val feedFragment = CardDetailFragment.newInstance(uri.path!!.removePrefix("/"))
            val navTitle = uri.getQueryParameter("nav_title")
            if (navTitle != null) {
                feedFragment.arguments?.putString("nav_title", navTitle)
            }

            return feedFragment
        }

        return super.open(context, uri, options)
    }
}
