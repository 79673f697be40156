@file:JvmName("OpenAppUtil")

package com.briterio.base.util

import android.content.ActivityNotFoundException
import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
import android.net.Uri

/**
 * Opens an app through an app deeplink and if that it not possible, it will open
 * the fallback URL in a web browser. If there is no fallback URL, it will direct them to
 * the Play Store.
 */
fun openApp(context: Context, applicationId: String, uri: String, fallbackUrl: String? = null) {
    // Any failure to start the deeplink, including no app to handle it, moves on to the fallback.
    try {
        var intent = Intent(Intent.ACTION_VIEW, Uri.parse(uri))
        // Tells the opened app which package launched it.
        intent.putExtra(Intent.EXTRA_REFERRER, Uri.parse("android-app://" + context.packageName))
        context.startActivity(intent)
    } catch (ex: Exception) {
        if (fallbackUrl != null) {
            val intent = Intent(Intent.ACTION_VIEW, Uri.parse(fallbackUrl))
            intent.putExtra(Intent.EXTRA_REFERRER, Uri.parse("android-app://" + context.packageName))
            context.startActivity(intent)
        } else {
            // Without a fallback URL, the Play Store app is tried first, then the store web page
            // if nothing handles market links.
            try {
                context.startActivity(Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=$applicationId")))
            } catch (anfe: ActivityNotFoundException) {
                context.startActivity(Intent(Intent.ACTION_VIEW, Uri.parse("https://play.google.com/store/apps/details?id=$applicationId")))
            }
        }
    }
}

private fun isPackageInstalled(context: Context, applicationId: String): Boolean {
    var found = true
    try {
        context.packageManager.getPackageInfo(applicationId, PackageManager.GET_ACTIVITIES)
    } catch (e: PackageManager.NameNotFoundException) {
        found = false
    }
    return found
}
