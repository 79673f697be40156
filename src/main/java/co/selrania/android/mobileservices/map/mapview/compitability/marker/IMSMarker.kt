/*
 * Defines the marker contract that both MSMarker and GMSMarkerClient implement; MSMarker forwards
 * each member to a client that holds this same contract, which here is the Google Maps Marker
 * adapter.
 */
package co.selrania.android.mobileservices.map.mapview.compitability.marker

import co.selrania.android.mobileservices.map.mapview.compitability.bitmapdescriptor.MSBitmapDescriptor
import co.selrania.android.mobileservices.map.mapview.compitability.latlong.MSLatLng
import com.google.android.gms.maps.model.Marker

interface IMSMarker {
    /**
     * Declared nullable here; GMSMarkerClient narrows it to a non-null Marker.
     */
    val gmsMarker: Marker?

    val id: String

    var position: MSLatLng?
    var zIndex: Float
    var title: String
    var snippet: String
    var draggable: Boolean
    var visible: Boolean
    var flat: Boolean
    var rotation: Float
    var alpha: Float
    var tag: Any?

    fun remove()
    fun setIcon(descriptor: MSBitmapDescriptor)
    fun setAnchor(x: Float, y: Float)

    fun setInfoWindowAnchor(x: Float, y: Float)
    fun showInfoWindow()
    fun hideInfoWindow()
    fun isInfoWindowShown(): Boolean
}
