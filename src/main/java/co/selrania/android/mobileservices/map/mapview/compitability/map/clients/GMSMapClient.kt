package co.selrania.android.mobileservices.map.mapview.compitability.map.clients

import android.util.Log
import android.view.View
import co.selrania.android.mobileservices.map.mapview.compitability.cameraposition.MSCameraPosition
import co.selrania.android.mobileservices.map.mapview.compitability.cameraupdate.MSCameraUpdate
import co.selrania.android.mobileservices.map.mapview.compitability.groundoverlay.IMSGroundOverlayOptions
import co.selrania.android.mobileservices.map.mapview.compitability.latlong.MSLatLng
import co.selrania.android.mobileservices.map.mapview.compitability.latlong.MSLatLngBounds
import co.selrania.android.mobileservices.map.mapview.compitability.map.IMSMap
import co.selrania.android.mobileservices.map.mapview.compitability.map.MSMap
import co.selrania.android.mobileservices.map.mapview.compitability.map.MSMap.CancelableCallback
import co.selrania.android.mobileservices.map.mapview.compitability.map.MSMap.MapType
import co.selrania.android.mobileservices.map.mapview.compitability.map.MSMap.OnCameraIdleListener
import co.selrania.android.mobileservices.map.mapview.compitability.map.MSMap.OnCameraMoveListener
import co.selrania.android.mobileservices.map.mapview.compitability.map.MSMap.OnInfoWindowClickListener
import co.selrania.android.mobileservices.map.mapview.compitability.map.MSMap.OnMapClickListener
import co.selrania.android.mobileservices.map.mapview.compitability.map.MSMap.OnMapLoadedCallback
import co.selrania.android.mobileservices.map.mapview.compitability.map.MSMap.OnMarkerClickListener
import co.selrania.android.mobileservices.map.mapview.compitability.map.MSMap.OnMarkerDragListener
import co.selrania.android.mobileservices.map.mapview.compitability.map.MSMap.OnPolylineClickListener
import co.selrania.android.mobileservices.map.mapview.compitability.marker.IMSMarker
import co.selrania.android.mobileservices.map.mapview.compitability.marker.MSMarker
import co.selrania.android.mobileservices.map.mapview.compitability.markeroptions.IMSMarkerOptions
import co.selrania.android.mobileservices.map.mapview.compitability.polygon.IMSPolygon
import co.selrania.android.mobileservices.map.mapview.compitability.polygon.MSPolygon
import co.selrania.android.mobileservices.map.mapview.compitability.polygonoptions.IMSPolygonOptions
import co.selrania.android.mobileservices.map.mapview.compitability.polyline.IMSPolylineOptions
import co.selrania.android.mobileservices.map.mapview.compitability.projection.IMSProjection
import co.selrania.android.mobileservices.map.mapview.compitability.projection.MSProjection
import co.selrania.android.mobileservices.map.mapview.compitability.style.MSMapStyleOptions
import co.selrania.android.mobileservices.map.mapview.compitability.uisettings.IMSUiSettings
import co.selrania.android.mobileservices.map.mapview.compitability.uisettings.MSUiSettings
import com.google.android.gms.maps.GoogleMap
import com.google.android.gms.maps.model.Marker
import com.google.android.gms.maps.model.RuntimeRemoteException

class GMSMapClient(override val gmsMap: GoogleMap) : IMSMap {
    override val cameraPosition: MSCameraPosition get() {
        return MSCameraPosition.create(gmsMap.cameraPosition)
    }

    override val maxZoomLevel: Float get() {
        return gmsMap.maxZoomLevel
    }

    override val minZoomLevel: Float get() {
        return gmsMap.minZoomLevel
    }

    override var isMyLocationEnabled: Boolean
        @Throws(RuntimeRemoteException::class)
        get() {
        return gmsMap.isMyLocationEnabled
    }
        set(value) {
        gmsMap.isMyLocationEnabled = value
    }

    override val projection: IMSProjection get() {
        return MSProjection.create(gmsMap.projection)
    }

    override val uiSettings: IMSUiSettings get() {
        return MSUiSettings.create(gmsMap.uiSettings)
    }

    override var mapType: MapType
        get() {
        return MapType.fromGMS(gmsMap.mapType)
    }
        set(value) {
        gmsMap.mapType = value.asGMS
    }

    override fun moveCamera(cameraUpdate: MSCameraUpdate) {
        cameraUpdate.gmsCameraUpdate?.let { gmsMap.moveCamera(it) }
    }

    override fun animateCamera(cameraUpdate: MSCameraUpdate) {
        cameraUpdate.gmsCameraUpdate?.let { gmsMap.animateCamera(it) }
    }

    override fun animateCamera(cameraUpdate: MSCameraUpdate, cancelableCallback: CancelableCallback) {
        val callback = object : GoogleMap.CancelableCallback {
            override fun onFinish() {
                cancelableCallback.onFinish()
            }

            override fun onCancel() {
                cancelableCallback.onCancel()
            }
        }
        cameraUpdate.gmsCameraUpdate?.let { gmsMap.animateCamera(it, callback) }
    }

    override fun setOnCameraIdleListener(listener: OnCameraIdleListener) {
        gmsMap.setOnCameraIdleListener(listener::onCameraIdle)
    }

    override fun stopAnimation() {
        gmsMap.stopAnimation()
    }

    override fun setOnPolylineClickListener(listener: OnPolylineClickListener) {
        // Polyline clicks are not forwarded to the listener
    }

    override fun addPolyline(options: IMSPolylineOptions) {
        gmsMap.addPolyline(options.gmsPolylineOptions)
    }

    override fun addPolygon(options: IMSPolygonOptions): IMSPolygon {
        val polygon = gmsMap.addPolygon(options.gmsPolygonOptions)
        return MSPolygon.asMS(polygon)
    }

    override fun addMarker(marker: IMSMarkerOptions): IMSMarker {
        val addedMarker = gmsMap.addMarker(marker.gmsMarkerOptions)
        return MSMarker.create(addedMarker!!)
    }

    override fun addGroundOverlay(groundOverlay: IMSGroundOverlayOptions) {
        gmsMap.addGroundOverlay(groundOverlay.gmsGroundOverlayOptions)
    }

    override fun setPadding(left: Int, top: Int, right: Int, bottom: Int) {
        gmsMap.setPadding(left, top, right, bottom)
    }

    override fun setMapStyle(mapStyle: MSMapStyleOptions): Boolean {
        return if (mapStyle.gmsMapStyleOptions != null) {
            gmsMap.setMapStyle(mapStyle.gmsMapStyleOptions)
        } else {
            Log.d("Map", "Failed to load google map style config")
            false
        }
    }

    override fun setMaxZoomPreference(maxZoom: Float) {
        gmsMap.setMaxZoomPreference(maxZoom)
    }

    override fun setMinZoomPreference(minZoom: Float) {
        gmsMap.setMinZoomPreference(minZoom)
    }

    override fun setLatLngBoundsForCameraTarget(bounds: MSLatLngBounds) {
        gmsMap.setLatLngBoundsForCameraTarget(bounds.asGms)
    }

    override fun setOnMapClickListener(listener: OnMapClickListener) {
        gmsMap.setOnMapClickListener { listener.onMapClick(MSLatLng.create(it)!!) }
    }

    override fun setOnCameraMoveListener(listener: OnCameraMoveListener) {
        gmsMap.setOnCameraMoveListener(listener::onCameraMove)
    }

    override fun setOnInfoWindowClickListener(listener: OnInfoWindowClickListener) {
        gmsMap.setOnInfoWindowClickListener { listener.onInfoWindowClick(MSMarker.create(it)) }
    }

    override fun setOnMarkerClickListener(listener: OnMarkerClickListener) {
        gmsMap.setOnMarkerClickListener { listener.onMarkerClick(MSMarker.create(it)) }
    }

    override fun setOnMarkerDragListener(listener: OnMarkerDragListener) {
        gmsMap.setOnMarkerDragListener(object : GoogleMap.OnMarkerDragListener {
            override fun onMarkerDrag(marker: Marker) {
                listener.onMarkerDrag(MSMarker.create(marker))
            }

            override fun onMarkerDragEnd(marker: Marker) {
                listener.onMarkerDragEnd(MSMarker.create(marker))
            }

            override fun onMarkerDragStart(marker: Marker) {
                listener.onMarkerDragStart(MSMarker.create(marker))
            }

        })
    }

    override fun setInfoWindowAdapter(infoWindowAdapter: MSMap.InfoWindowAdapter) {
        gmsMap.setInfoWindowAdapter(object : GoogleMap.InfoWindowAdapter {
            override fun getInfoContents(marker: Marker): View? {
                return infoWindowAdapter.getInfoContents(MSMarker.create(marker))
            }

            override fun getInfoWindow(marker: Marker): View? {
                return infoWindowAdapter.getInfoWindow(MSMarker.create(marker))
            }
        })
    }

    override fun setOnMapLoadedCallback(listener: OnMapLoadedCallback) {
        gmsMap.setOnMapLoadedCallback(listener::onMapLoaded)
    }

    override fun clear() {
        gmsMap.clear()
    }

}
