/*
 * Opens image URIs in ImageViewActivity and passes the url query parameter as the URL extra; every
 * other host is left unhandled.
 */
package com.briterio.feed

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.view.View
import com.briterio.base.INavigationManager
import com.briterio.base.view.ImageViewActivity

class NavigationManager : INavigationManager {
    override fun handle(context: Context, uri: Uri, options: Bundle?, vararg transitionViews: View): Boolean {
        var handled = false

        if ("image" == uri.host) {
            val intent = getIntent(context, uri, options)
            if (options != null) {
                // options is passed as the activity start bundle, not as intent extras.
                context.startActivity(intent, options)
                handled = true

            } else {
                context.startActivity(intent)
                handled = true
            }
        }

        // Stays false for every host other than image.
        return handled
    }

    override fun getIntent(context: Context, uri: Uri, options: Bundle?): Intent? {
        if ("image" == uri.host) {
            // The URL extra is null when the URI has no url parameter.
            val intent = Intent(context, ImageViewActivity::class.java).putExtra("URL", uri.getQueryParameter("url"))

            // Need that flag when starting the activity from the application context
            if (context !is Activity) {
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
            }

            return intent
        }

        // Hosts other than image get no intent.
        return null
    }

}
