/*
 * Adapts Google Maps ground overlay options to the IMSGroundOverlayOptions interface by delegating
 * every member to a wrapped GroundOverlayOptions. Getters read the wrapped object and convert
 * positions, bounds and images into the MS wrapper types. Setters convert their MS arguments to
 * Google types, call the matching method on the wrapped options, and pass its result to
 * MSGroundOverlayOptions.create. The class keeps no state of its own beyond the wrapped options.
 */
package co.selrania.android.mobileservices.map.mapview.compitability.groundoverlay.clients

import co.selrania.android.mobileservices.map.mapview.compitability.bitmapdescriptor.MSBitmapDescriptor
import co.selrania.android.mobileservices.map.mapview.compitability.groundoverlay.IMSGroundOverlayOptions
import co.selrania.android.mobileservices.map.mapview.compitability.groundoverlay.MSGroundOverlayOptions
import co.selrania.android.mobileservices.map.mapview.compitability.latlong.MSLatLng
import co.selrania.android.mobileservices.map.mapview.compitability.latlong.MSLatLngBounds

import com.google.android.gms.maps.model.GroundOverlayOptions

class GMSGroundOverlayOptionsClient(override val gmsGroundOverlayOptions: GroundOverlayOptions) :
    IMSGroundOverlayOptions {
    /**
     * A null Google location comes back as null, because MSLatLng.create maps null to null.
     */
    override val location: MSLatLng?
        get() = MSLatLng.create(gmsGroundOverlayOptions.location)
    override val width: Float
        get() = gmsGroundOverlayOptions.width
    override val height: Float
        get() = gmsGroundOverlayOptions.height
    /**
     * The safe call is needed because MSLatLngBounds.create takes a non-null LatLngBounds, so a
     * missing Google bounds yields null.
     */
    override val bounds: MSLatLngBounds?
        get() = gmsGroundOverlayOptions.bounds?.let { MSLatLngBounds.create(it) }
    override val bearing: Float
        get() = gmsGroundOverlayOptions.bearing
    override val zIndex: Float
        get() = gmsGroundOverlayOptions.zIndex
    override val image: MSBitmapDescriptor
        get() = MSBitmapDescriptor.create(gmsGroundOverlayOptions.image)
    override val visible: Boolean
        get() = gmsGroundOverlayOptions.isVisible
    override val transparency: Float
        get() = gmsGroundOverlayOptions.transparency
    override val anchorU: Float
        get() = gmsGroundOverlayOptions.anchorU
    override val anchorV: Float
        get() = gmsGroundOverlayOptions.anchorV
    override val clickable: Boolean
        get() = gmsGroundOverlayOptions.isClickable

    /**
     * asGms is null unless both corners are set, so bounds with a missing corner make the !! throw
     * NullPointerException.
     */
    override fun positionFromBounds(location: MSLatLngBounds): IMSGroundOverlayOptions =
        MSGroundOverlayOptions.create(gmsGroundOverlayOptions.positionFromBounds(location.asGms!!))

    /**
     * latLng.asGms builds a new Google LatLng from the two coordinates. This form passes only the
     * width, so the Google method decides the height.
     */
    override fun position(
        latLng: MSLatLng,
        width: Float
    ): IMSGroundOverlayOptions =
        MSGroundOverlayOptions.create(gmsGroundOverlayOptions.position(latLng.asGms, width))

    override fun position(
        latLng: MSLatLng,
        width: Float,
        height: Float
    ): IMSGroundOverlayOptions =
        MSGroundOverlayOptions.create(gmsGroundOverlayOptions.position(latLng.asGms, width, height))

    /**
     * The !! throws NullPointerException when the descriptor carries no Google bitmap descriptor.
     */
    override fun image(descriptor: MSBitmapDescriptor): IMSGroundOverlayOptions =
        MSGroundOverlayOptions.create(gmsGroundOverlayOptions.image(descriptor.gmsBitmapDescriptor!!))

    override fun bearing(bearing: Float): IMSGroundOverlayOptions =
        MSGroundOverlayOptions.create(gmsGroundOverlayOptions.bearing(bearing))

    override fun zIndex(zIndex: Float): IMSGroundOverlayOptions =
        MSGroundOverlayOptions.create(gmsGroundOverlayOptions.zIndex(zIndex))

    override fun visible(visible: Boolean): IMSGroundOverlayOptions =
        MSGroundOverlayOptions.create(gmsGroundOverlayOptions.visible(visible))

    override fun transparency(transparency: Float): IMSGroundOverlayOptions =
        MSGroundOverlayOptions.create(gmsGroundOverlayOptions.transparency(transparency))

    override fun anchor(anchorU: Float, anchorV: Float): IMSGroundOverlayOptions =
        MSGroundOverlayOptions.create(gmsGroundOverlayOptions.anchor(anchorU, anchorV))

    override fun clickable(clickable: Boolean): IMSGroundOverlayOptions =
        MSGroundOverlayOptions.create(gmsGroundOverlayOptions.clickable(clickable))

}
