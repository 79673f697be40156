/*
 * Callback run with a PoI's loaded image. It turns the bitmap into a ground overlay that covers
 * the bounds of the PoI's coordinates and is layered by its category's zIndex. It then stores the
 * overlay in the presenter's map keyed by poiId.
 */
package com.briterio.fullmap.presenter

import android.graphics.Bitmap

import co.selrania.android.mobileservices.map.mapview.compitability.bitmapdescriptor.MSBitmapDescriptor
import co.selrania.android.mobileservices.map.mapview.compitability.groundoverlay.MSGroundOverlayOptions
import co.selrania.android.mobileservices.map.mapview.compitability.latlong.MSLatLngBounds

import com.google.android.gms.maps.model.GroundOverlay

internal class MapPresenterAddPoiClosure(private val poi: MapPresenter.MapPoi,private val presenter: MapPresenter) : (Bitmap) -> Unit
{
    override fun invoke(bitmap: Bitmap)
    {
        // Convert image to a GroundOverlay image (and add to the map)
        val groundOverlay = MSGroundOverlayOptions.create()
        groundOverlay.image(MSBitmapDescriptor.MSBitmapDescriptorFactory.fromBitmap(bitmap))
        // A PoI with a null category throws here.
        groundOverlay.zIndex(poi.category!!.zIndex.toFloat())

        val boundBuilder = MSLatLngBounds.builder()
        poi.coordinates?.forEach { boundBuilder.include(it)}
        groundOverlay.positionFromBounds(boundBuilder.build())

        // The previous overlay for this poiId is removed only after the new one was added. If
        // adding returns null, the old overlay stays shown.
        presenter.view?.addGroundOverlay(groundOverlay)?.let {
            (presenter.groundOverlays[poi.poiId] as GroundOverlay?)?.remove()
            presenter.groundOverlays[poi.poiId] = it
        }
    }
}
