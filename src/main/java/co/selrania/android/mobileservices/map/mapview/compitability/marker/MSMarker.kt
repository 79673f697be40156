/*
 * Wraps a marker client behind IMSMarker, so callers work through one type while every property
 * read, property write and method call is forwarded unchanged to the private client. Instances
 * come only from the companion's create or the Marker.asMS extension. Both wrap the given Google
 * Maps Marker in a GMSMarkerClient. The wrapper keeps no state besides the client reference.
 */
package co.selrania.android.mobileservices.map.mapview.compitability.marker

import co.selrania.android.mobileservices.core.MSCore
import co.selrania.android.mobileservices.map.mapview.compitability.bitmapdescriptor.MSBitmapDescriptor
import co.selrania.android.mobileservices.map.mapview.compitability.latlong.MSLatLng
import co.selrania.android.mobileservices.map.mapview.compitability.marker.clients.GMSMarkerClient
import com.google.android.gms.maps.model.Marker

/**
 * The private constructor forces creation through the companion, which chooses the client.
 */
class MSMarker private constructor(private val client: IMSMarker) : IMSMarker
{
    override val gmsMarker: Marker?
        get() = client.gmsMarker

    override fun toString(): String
    {
        // Reads the global host mode from MSCore at call time, not anything stored in this marker.
        return "Marker on [${MSCore.servicesHostMode.localizedName}]"
    }

    override val id: String
        get() = client.id

    // Null handling is left to the client; GMSMarkerClient ignores a null position.
    override var position: MSLatLng?
        get() = client.position
        set(latLng) { client.position = latLng }

    override var zIndex: Float
        get() = client.zIndex
        set(zIndex) { client.zIndex = zIndex }

    override var title: String
        get() = client.title
        set(title) { client.title = title }

    override var snippet: String
        get() = client.snippet
        set(snippet) { client.snippet = snippet }

    override var draggable: Boolean
        get() = client.draggable
        set(draggable) { client.draggable = draggable }

    override var visible: Boolean
        get() = client.visible
        set(visible) { client.visible = visible }

    override var flat: Boolean
        get() = client.flat
        set(flat) { client.flat = flat }

    override var rotation: Float
        get() = client.rotation
        set(rotation) { client.rotation = rotation }

    override var alpha: Float
        get() = client.alpha
        set(alpha) { client.alpha = alpha }

    override var tag: Any?
        get() = client.tag
        set(tag) { client.tag = tag }

    override fun setIcon(descriptor: MSBitmapDescriptor) { client.setIcon(descriptor) }

    override fun remove() { client.remove() }

    override fun setAnchor(x: Float, y: Float) { client.setAnchor(x, y) }

    override fun setInfoWindowAnchor(x: Float, y: Float) { client.setInfoWindowAnchor(x, y) }

    override fun showInfoWindow() { client.showInfoWindow() }

    override fun hideInfoWindow() { client.hideInfoWindow() }

    override fun isInfoWindowShown(): Boolean { return client.isInfoWindowShown() }

    companion object
    {
        const val SERVICE_NAME = "Marker"

        // Wraps the Marker without consulting MSCore.servicesHostMode, unlike
        // MSMarkerOptions.create().
        @JvmStatic
        fun create(marker: Marker): IMSMarker = MSMarker(GMSMarkerClient(marker))

        // Declared inside the companion, so Kotlin callers need the companion in scope or an
        // import of MSMarker.Companion.asMS.
        @JvmStatic
        fun Marker.asMS(): IMSMarker = create(this)
    }
}
