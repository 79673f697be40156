/*
 * Turns in-app URIs whose host is permissions into system settings screens for this app. handle
 * picks an Intent by path, starts it and reports whether it did. getIntent never builds one, so
 * these links only work through handle.
 */
package com.briterio.permissions

import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.view.View
import com.briterio.base.INavigationManager

class NavigationManager : INavigationManager {
    companion object {
        const val HOST_PERMISSIONS = "permissions"
    }

    override fun handle(context: Context, uri: Uri, options: Bundle?, vararg transitionViews: View): Boolean {

        if (HOST_PERMISSIONS == uri.host) {
            val i = when (uri.path) {
                "/location" -> {
                    // Open the app details settings of this app
                    Intent("android.settings.APPLICATION_DETAILS_SETTINGS")
                        .apply {
                            // NEW_TASK lets startActivity work when the given context is not an
                            // Activity.
                            addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                            data = Uri.parse("package:" + context.packageName)
                        }
                }

                "/notifications" -> {
                    // Open the notification settings of this app
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                        // On API 26+ this screen takes the target package from the APP_PACKAGE
                        // extra.
                        Intent("android.settings.APP_NOTIFICATION_SETTINGS")
                            .addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                            .putExtra("android.provider.extra.APP_PACKAGE", context.packageName)
                    } else {
                        // fall back to the app details settings before Android O
                        Intent("android.settings.APPLICATION_DETAILS_SETTINGS")
                            .apply {
                                addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                                data = Uri.parse("package:" + context.packageName)
                            }
                    }
                }

                else -> null
            }

            // Unknown paths such as /camera give null, so nothing starts and false is returned,
            // the same as for any other host.
            if (i != null) context.startActivity(i)
            return i != null
        }

        return false
    }

    override fun getIntent(context: Context, uri: Uri, options: Bundle?): Intent? = null
}
