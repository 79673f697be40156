/*
 * Adapts a Google Maps Marker to IMSMarker by reading and writing the wrapped Marker directly.
 * Where the types differ it translates them: MSLatLng to and from the Google position, nullable
 * title and snippet to non-null strings, and MSBitmapDescriptor to its Google descriptor. No value
 * is cached, so every getter reflects the Marker's current state.
 */
package co.selrania.android.mobileservices.map.mapview.compitability.marker.clients

import co.selrania.android.mobileservices.map.mapview.compitability.bitmapdescriptor.MSBitmapDescriptor
import co.selrania.android.mobileservices.map.mapview.compitability.latlong.MSLatLng
import co.selrania.android.mobileservices.map.mapview.compitability.marker.IMSMarker
import com.google.android.gms.maps.model.Marker

class GMSMarkerClient(override val gmsMarker: Marker) : IMSMarker {
    override val id: String
        get() = gmsMarker.id

    /**
     * Each read builds a new MSLatLng from the Marker's position. A write with a null value, or
     * with one whose asGms is null, leaves the position unchanged.
     */
    override var position: MSLatLng?
        get() = MSLatLng.create(gmsMarker.position)
        set(latLng) {latLng?.asGms?.let { gmsMarker.position = it }}

    override var zIndex: Float
        get() = gmsMarker.zIndex
        set(zIndex) { gmsMarker.zIndex = zIndex }

    /**
     * A null title from the Marker reads as an empty string, and the snippet below does the same.
     */
    override var title: String
        get() = gmsMarker.title ?: ""
        set(title) { gmsMarker.title = title }

    override var snippet: String
        get() = gmsMarker.snippet ?: ""
        set(snippet) { gmsMarker.snippet = snippet }

    override var draggable: Boolean
        get() = gmsMarker.isDraggable
        set(draggable) { gmsMarker.isDraggable = draggable }

    override var visible: Boolean
        get() = gmsMarker.isVisible
        set(visible) { gmsMarker.isVisible = visible }

    override var flat: Boolean
        get() = gmsMarker.isFlat
        set(flat) { gmsMarker.isFlat = flat }

    override var rotation: Float
        get() = gmsMarker.rotation
        set(rotation) { gmsMarker.rotation = rotation }

    override var alpha: Float
        get() = gmsMarker.alpha
        set(alpha) { gmsMarker.alpha = alpha }

    override var tag: Any?
        get() = gmsMarker.tag
        set(tag) { gmsMarker.tag = tag }

    /**
     * Passes the descriptor's gmsBitmapDescriptor straight to the Marker.
     */
    override fun setIcon(descriptor: MSBitmapDescriptor) { gmsMarker.setIcon(descriptor.gmsBitmapDescriptor) }

    override fun remove() { gmsMarker.remove() }

    override fun setAnchor(x: Float, y: Float) { gmsMarker.setAnchor(x, y) }

    override fun setInfoWindowAnchor(
        x: Float,
        y: Float
    ) { gmsMarker.setInfoWindowAnchor(x, y) }

    override fun showInfoWindow() { gmsMarker.showInfoWindow() }

    override fun hideInfoWindow() { gmsMarker.hideInfoWindow() }

    override fun isInfoWindowShown(): Boolean { return gmsMarker.isInfoWindowShown}
}
