/*
 * Adapts a Google Maps MarkerOptions to IMSMarkerOptions. Each setter forwards its argument to the
 * wrapped options. Every setter except icon wraps whatever the Google call returns in a new object
 * through MSMarkerOptions.create, so calls can be chained. Each getter reads straight from the
 * wrapped options.
 */
package co.selrania.android.mobileservices.map.mapview.compitability.markeroptions.clients

import co.selrania.android.mobileservices.map.mapview.compitability.bitmapdescriptor.MSBitmapDescriptor
import co.selrania.android.mobileservices.map.mapview.compitability.latlong.MSLatLng
import co.selrania.android.mobileservices.map.mapview.compitability.markeroptions.IMSMarkerOptions
import co.selrania.android.mobileservices.map.mapview.compitability.markeroptions.MSMarkerOptions

import com.google.android.gms.maps.model.MarkerOptions

class GMSMarkerOptionsClient(override val gmsMarkerOptions: MarkerOptions) : IMSMarkerOptions {

    override fun position(position: MSLatLng): IMSMarkerOptions =
            MSMarkerOptions.create(gmsMarkerOptions.position(position.asGms))

    override fun zIndex(index: Float): IMSMarkerOptions =
            MSMarkerOptions.create(gmsMarkerOptions.zIndex(index))

    override fun title(title: String?): IMSMarkerOptions =
            MSMarkerOptions.create(gmsMarkerOptions.title(title))

    override fun snippet(snippet: String?): IMSMarkerOptions =
            MSMarkerOptions.create(gmsMarkerOptions.snippet(snippet))

    override fun draggable(draggable: Boolean): IMSMarkerOptions =
            MSMarkerOptions.create(gmsMarkerOptions.draggable(draggable))

    override fun visible(visible: Boolean): IMSMarkerOptions =
            MSMarkerOptions.create(gmsMarkerOptions.visible(visible))

    override fun flat(flat: Boolean): IMSMarkerOptions =
            MSMarkerOptions.create(gmsMarkerOptions.flat(flat))

    override fun rotation(rotation: Float): IMSMarkerOptions =
            MSMarkerOptions.create(gmsMarkerOptions.rotation(rotation))

    /**
     * Unlike the other setters this returns nothing, so it cannot be chained; a null descriptor
     * passes null to the Google options.
     */
    override fun icon(descriptor: MSBitmapDescriptor?) {
        gmsMarkerOptions.icon(descriptor?.gmsBitmapDescriptor)
    }

    override fun anchor(x: Float, y: Float): IMSMarkerOptions =
            MSMarkerOptions.create(gmsMarkerOptions.anchor(x, y))

    override fun infoWindowAnchor(x: Float, y: Float): IMSMarkerOptions =
            MSMarkerOptions.create(gmsMarkerOptions.infoWindowAnchor(x, y))

    override fun alpha(alpha: Float): IMSMarkerOptions =
            MSMarkerOptions.create(gmsMarkerOptions.alpha(alpha))

    /**
     * The !! throws a NullPointerException whenever MSLatLng.create returns null for the Google
     * position.
     */
    override val position: MSLatLng
        get() = MSLatLng.create(gmsMarkerOptions.position)!!

    override val zIndex: Float
        get() = gmsMarkerOptions.zIndex

    /**
     * A null title reads as an empty string, so a caller cannot tell an unset title from an empty
     * one; snippet below works the same way.
     */
    override val title: String
        get() = gmsMarkerOptions.title ?: ""

    override val snippet: String
        get() = gmsMarkerOptions.snippet ?: ""

    override val draggable: Boolean
        get() = gmsMarkerOptions.isDraggable

    override val visible: Boolean
        get() = gmsMarkerOptions.isVisible

    override val flat: Boolean
        get() = gmsMarkerOptions.isFlat

    override val rotation: Float
        get() = gmsMarkerOptions.rotation

    /**
     * The !! throws a NullPointerException when the Google options hold no icon.
     */
    override val icon: MSBitmapDescriptor
        get() = MSBitmapDescriptor.create(gmsMarkerOptions.icon!!)

    override val alpha: Float
        get() = gmsMarkerOptions.alpha

    /**
     * Anchors are set as one x, y pair through infoWindowAnchor and anchor but read back as
     * separate U and V values.
     */
    override val infoWindowAnchorU: Float
        get() = gmsMarkerOptions.infoWindowAnchorU

    override val infoWindowAnchorV: Float
        get() = gmsMarkerOptions.infoWindowAnchorV

    override val anchorU: Float
        get() = gmsMarkerOptions.anchorU

    override val anchorV: Float
        get() = gmsMarkerOptions.anchorV
}
