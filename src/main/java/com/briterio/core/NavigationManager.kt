/*
 * Routes URIs whose host is "search" to SearchActivity. handle starts the activity at once and
 * returns true, while getIntent only builds the intent for the caller to start. Any other host
 * makes handle return false and getIntent return null.
 */
package com.briterio.core

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.view.View

import com.briterio.base.INavigationManager
import com.briterio.search.view.SearchActivity

class NavigationManager : INavigationManager {

    override fun handle(context: Context, uri: Uri, options: Bundle?, vararg transitionViews: View): Boolean {
        return when(uri.host) {
            HOST_SEARCH -> {

                val intent = Intent(context, SearchActivity::class.java)

                // Absent query parameters are put as null extras.
                intent.putExtra("term", uri.getQueryParameter("term"))
                intent.putExtra("context", uri.getQueryParameter("context"))

                context.startActivity(intent)

                true
            }

            else -> false
        }
    }

    override fun getIntent(context: Context, uri: Uri, options: Bundle?): Intent? {
        return when (uri.host) {
            HOST_SEARCH -> {
                Intent(context, SearchActivity::class.java).apply {
                    // Unlike handle, this intent carries no term or context extras.
                    if (context !is Activity) addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                }
            }

            else -> null
        }
    }

    companion object {
        const val HOST_SEARCH = "search"
    }
}
