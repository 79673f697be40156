/*
 * Extension helpers on Context and Resources for package info, colors, drawables, bitmaps, strings
 * and theme attributes, plus a network check and an unregister call that swallows errors. Lookups
 * by name go through Resources.getIdentifier, where an id of 0 means no such resource, and that 0
 * is turned into null.
 */
package co.selrania.android.application.util

import android.content.BroadcastReceiver
import android.content.Context
import android.content.pm.PackageInfo
import android.content.pm.PackageManager
import android.content.res.Resources
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.drawable.Drawable
import android.net.ConnectivityManager
import android.util.TypedValue
import androidx.annotation.ColorRes
import androidx.annotation.DrawableRes

val Context.packageInfo: PackageInfo?
    get() {
        // A missing package yields null instead of throwing, and the lookup is skipped entirely
        // when packageManager is null.
        return try {
            packageManager?.getPackageInfo(packageName, 0)
        } catch (e: PackageManager.NameNotFoundException) {
            null
        }
    }

fun Context.getSupportColor(@ColorRes colorRes: Int): Int {
    return getColor(colorRes)
}

val Context.hasNetworkConnection: Boolean
    get() {
        val connectivityManager = getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
        val activeNetworkInfo = connectivityManager.activeNetworkInfo
        // A null info object means there is no active network, so it counts as disconnected.
        return activeNetworkInfo != null && activeNetworkInfo.isConnected
    }

fun Resources.getBitmap(@DrawableRes bitmapRes: Int): Bitmap =
    BitmapFactory.decodeResource(this, bitmapRes)

fun Context.getNamedString(stringName: String): String? {
    // An unknown name gives 0 here, which is returned as null rather than passed to getString.
    val stringResId = resources.getIdentifier(stringName, "string", packageName)

    return if (stringResId == 0) {
        null
    } else {
        resources.getString(stringResId)
    }
}

fun Context.getSupportDrawable(@DrawableRes drawableRes: Int): Drawable? {
    return getDrawable(drawableRes)
}

fun Context.getDrawable(stringName: String): Drawable? {
    // A null id short-circuits, so resources.getDrawable is never called with 0.
    return getDrawableResourceId(stringName)?.let {
        resources.getDrawable(it)
    }
}

fun Context.getDrawableResourceId(stringName: String): Int? {
    return resources.getIdentifier(stringName, "drawable", packageName).let {
        if (it == 0) {
            null
        } else {
            it
        }
    }
}

fun Context.getAttributeResId(res: Int): Int {
    val typed = TypedValue()
    // If the attribute does not resolve, typed keeps its default and 0 is returned.
    this.theme.resolveAttribute(res, typed, true)
    return typed.resourceId
}

fun Context.safeUnRegisterReceiver(receiver: BroadcastReceiver){
    try {
        // Any exception here, such as for a receiver that was never registered, is ignored.
        unregisterReceiver(receiver)
    }catch (ignored: Exception) {
    }
}
