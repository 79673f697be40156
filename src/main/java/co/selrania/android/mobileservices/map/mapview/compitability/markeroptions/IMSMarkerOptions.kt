/*
 * Defines the marker options contract. Chainable setters configure a marker before it is added,
 * and read-only properties report the configured values. MSMarkerOptions forwards both kinds of
 * member to a client such as GMSMarkerOptionsClient.
 */
package co.selrania.android.mobileservices.map.mapview.compitability.markeroptions

import co.selrania.android.mobileservices.map.mapview.compitability.bitmapdescriptor.MSBitmapDescriptor
import co.selrania.android.mobileservices.map.mapview.compitability.latlong.MSLatLng
import com.google.android.gms.maps.model.MarkerOptions

interface IMSMarkerOptions {
    val gmsMarkerOptions: MarkerOptions?

    fun position(position: MSLatLng): IMSMarkerOptions
    fun zIndex(index: Float): IMSMarkerOptions
    fun title(title: String?): IMSMarkerOptions
    fun snippet(snippet: String?): IMSMarkerOptions
    fun draggable(draggable: Boolean): IMSMarkerOptions
    fun visible(visible: Boolean): IMSMarkerOptions
    fun flat(flat: Boolean): IMSMarkerOptions
    fun rotation(rotation: Float): IMSMarkerOptions
    /**
     * Unlike the other setters, it returns nothing, so it cannot sit in the middle of a chain.
     */
    fun icon(descriptor: MSBitmapDescriptor?)
    fun anchor(x: Float, y: Float): IMSMarkerOptions
    fun infoWindowAnchor(x: Float, y: Float): IMSMarkerOptions
    fun alpha(alpha: Float): IMSMarkerOptions

    /**
     * These getters are non-null, so implementations have to supply values even when nothing was
     * set.
     */
    val position: MSLatLng
    val zIndex: Float
    val title: String
    val snippet: String
    val draggable: Boolean
    val visible: Boolean
    val flat: Boolean
    val rotation: Float
    val icon: MSBitmapDescriptor
    val alpha: Float
    val infoWindowAnchorU: Float
    val infoWindowAnchorV: Float
    val anchorU: Float
    val anchorV: Float
}
