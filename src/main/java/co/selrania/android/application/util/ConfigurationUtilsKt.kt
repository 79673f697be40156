/*
 * Orientation checks on a Configuration; square or undefined orientation makes both false.
 */
package co.selrania.android.application.util

import android.content.res.Configuration

val Configuration.isLandscape
    get() = orientation == Configuration.ORIENTATION_LANDSCAPE

val Configuration.isPortrait
    get() = orientation == Configuration.ORIENTATION_PORTRAIT
