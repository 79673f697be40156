/*
 * Declares what a presenter can ask of a map screen: read its context and zoom, limit the camera,
 * add markers, ground overlays, heat-map tiles and polygons, move focus, select or deselect PoIs
 * and toggle map settings.
 */
package com.briterio.fullmap.presenter

import android.content.Context

import co.selrania.android.mobileservices.map.mapview.compitability.groundoverlay.IMSGroundOverlayOptions
import co.selrania.android.mobileservices.map.mapview.compitability.latlong.MSLatLngBounds
import co.selrania.android.mobileservices.map.mapview.compitability.marker.IMSMarker
import co.selrania.android.mobileservices.map.mapview.compitability.markeroptions.IMSMarkerOptions

import com.google.android.gms.maps.model.GroundOverlay
import com.google.android.gms.maps.model.TileOverlayOptions

interface IMapView
{
    fun getContext(): Context?

    fun getCurrentZoomLevel(): Float?

    fun limitMap(bounds: MSLatLngBounds?, minZoomLevel: Int?, maxZoomLevel: Int?)

    fun addMarker(marker: IMSMarkerOptions): IMSMarker

    // A null result means no overlay was added, and the add-PoI closure then keeps the overlay it
    // already stored for that PoI.
    fun addGroundOverlay(overlay: IMSGroundOverlayOptions): GroundOverlay?

    var displayHeatMap: Boolean

    fun addHeatMapTileOverlayOptions(tileOverlayOptions: TileOverlayOptions)

    fun addPolygon(poi: MapPresenter.MapPoi)

    fun focusOn(bounds: MSLatLngBounds, addPadding: Boolean = false, animated: Boolean = false)

    fun selectPoi(poi: MapPresenter.MapPoi, animated: Boolean)

    fun deselectPoi()

    fun setShowUserLocation(showUserLocation: Boolean)

    fun setMapType(mapType: String?)

    fun setTiltEnabled(tiltEnabled: Boolean)

    fun setRotateEnabled(rotateEnabled: Boolean)
}
