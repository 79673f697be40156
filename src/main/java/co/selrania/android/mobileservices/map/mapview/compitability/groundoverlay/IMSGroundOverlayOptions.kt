/*
 * Defines the builder-style contract for ground overlay settings. Read-only properties expose the
 * current values, and each setter-like method returns an IMSGroundOverlayOptions so calls can be
 * chained. Every implementation must also supply the matching Google GroundOverlayOptions through
 * gmsGroundOverlayOptions.
 */
package co.selrania.android.mobileservices.map.mapview.compitability.groundoverlay

import co.selrania.android.mobileservices.map.mapview.compitability.bitmapdescriptor.MSBitmapDescriptor
import co.selrania.android.mobileservices.map.mapview.compitability.latlong.MSLatLng
import co.selrania.android.mobileservices.map.mapview.compitability.latlong.MSLatLngBounds

import com.google.android.gms.maps.model.GroundOverlayOptions

interface IMSGroundOverlayOptions {
    val anchorU: Float
    val anchorV: Float
    val bearing: Float
    val bounds: MSLatLngBounds?
    val clickable: Boolean
    val height: Float
    val image: MSBitmapDescriptor
    val location: MSLatLng?
    val transparency: Float
    val visible: Boolean
    val width: Float
    val zIndex: Float
    fun anchor(anchorU: Float, anchorV: Float): IMSGroundOverlayOptions
    fun bearing(bearing: Float): IMSGroundOverlayOptions
    fun clickable(clickable: Boolean): IMSGroundOverlayOptions
    fun image(descriptor: MSBitmapDescriptor): IMSGroundOverlayOptions
    fun position(latLng: MSLatLng, width: Float): IMSGroundOverlayOptions
    fun position(latLng: MSLatLng, width: Float, height: Float): IMSGroundOverlayOptions
    fun positionFromBounds(location: MSLatLngBounds): IMSGroundOverlayOptions
    fun transparency(transparency: Float): IMSGroundOverlayOptions
    fun visible(visible: Boolean): IMSGroundOverlayOptions
    fun zIndex(zIndex: Float): IMSGroundOverlayOptions
    /**
     * This is the Google form of these options and the only platform form this interface offers.
     */
    val gmsGroundOverlayOptions: GroundOverlayOptions
}
