/*
 * Callback that finishes marker options once their icon bitmap has loaded and passes them on to
 * the supplied callback.
 */
package com.briterio.fullmap.presenter

import android.graphics.Bitmap

import co.selrania.android.mobileservices.map.mapview.compitability.bitmapdescriptor.MSBitmapDescriptor
import co.selrania.android.mobileservices.map.mapview.compitability.markeroptions.IMSMarkerOptions
import co.selrania.android.mobileservices.map.mapview.compitability.markeroptions.MSMarkerOptions

internal class MapPresenterBuildMarkerOptionsClosure(private val markerOptions: MSMarkerOptions, private val callback: (IMSMarkerOptions) -> Unit) : (Bitmap) -> Unit {
    override fun invoke(bitmap: Bitmap) {
        markerOptions.icon(MSBitmapDescriptor.MSBitmapDescriptorFactory.fromBitmap(bitmap))
        // Anchor fractions of 0.5 and 0.5 centre the icon on the marker position.
        markerOptions.anchor(0.5f, 0.5f)
        callback.invoke(markerOptions)
    }
}
