/*
 * Java-callable static wrapper that turns on a window's immersive mode.
 */
package co.selrania.android.utils

import android.view.Window

object WindowUtils {

    @JvmStatic
    fun setWindowImmersive(window: Window) {
        window.immersive = true
    }
}
