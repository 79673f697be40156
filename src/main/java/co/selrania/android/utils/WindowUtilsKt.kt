/*
 * Window extensions for immersive mode and screen brightness. The immersive getter masks out only
 * the fullscreen system-UI bit, because `and` binds tighter than `==`. The setter replaces the
 * decor view's whole flag set.
 */
@file:JvmName("WindowUtilsKt")

package co.selrania.android.utils

import android.view.View
import android.view.Window
import android.view.WindowManager

var Window.immersive: Boolean
    get() {
        val decorView = decorView
        return View.SYSTEM_UI_FLAG_FULLSCREEN and decorView.systemUiVisibility == View.SYSTEM_UI_FLAG_FULLSCREEN
    }
    set(value) {
        setImmersiveKitkat(value)
    }


private fun Window.setImmersiveKitkat(enabled: Boolean) {
    decorView.systemUiVisibility = when {
        // Enabling overwrites any other system-UI flags with these three. Disabling writes 0,
        // which clears every flag, not only these three.
        enabled -> View.SYSTEM_UI_FLAG_FULLSCREEN or View.SYSTEM_UI_FLAG_HIDE_NAVIGATION or View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY
        else    -> 0
    }
}

private fun Window.setImmersiveJellyBean() {
    decorView.systemUiVisibility = View.SYSTEM_UI_FLAG_FULLSCREEN
    setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN)
}

var Window.brightness: Float
    get() {
        val attributes = attributes
        return attributes.screenBrightness
    }
    set(value) {
        val attributes = attributes
        attributes.screenBrightness = value
        // The attributes are assigned back through setAttributes so the window applies the new
        // brightness.
        this.attributes = attributes
    }
