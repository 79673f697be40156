/*
 * Adapts a Google Maps CameraPosition to IMSCameraPosition by forwarding each property to the
 * wrapped object on every read. Values are never cached, and target builds a new MSLatLng on each
 * access.
 */
package co.selrania.android.mobileservices.map.mapview.compitability.cameraposition.clients

import co.selrania.android.mobileservices.map.mapview.compitability.cameraposition.IMSCameraPosition
import co.selrania.android.mobileservices.map.mapview.compitability.latlong.MSLatLng

import com.google.android.gms.maps.model.CameraPosition

class GMSCameraPositionClient(private val gmsCameraPosition: CameraPosition) : IMSCameraPosition {

    override val target: MSLatLng?
        get() = MSLatLng.create(gmsCameraPosition.target)
    override val zoom: Float
        get() = gmsCameraPosition.zoom
    override val tilt: Float
        get() = gmsCameraPosition.tilt
    override val bearing: Float
        get() = gmsCameraPosition.bearing
}
