/*
 * Declares the map contract that MSMap forwards to, call for call, through Kotlin delegation.
 * MSMap.create wraps a GoogleMap in a GMSMapClient, so that client is the implementation behind
 * every map built there. Listener types, MapType and CancelableCallback are nested in MSMap, so
 * both files change together when a callback is added.
 */
package co.selrania.android.mobileservices.map.mapview.compitability.map

import co.selrania.android.mobileservices.map.mapview.compitability.cameraposition.MSCameraPosition
import co.selrania.android.mobileservices.map.mapview.compitability.cameraupdate.MSCameraUpdate
import co.selrania.android.mobileservices.map.mapview.compitability.groundoverlay.IMSGroundOverlayOptions
import co.selrania.android.mobileservices.map.mapview.compitability.latlong.MSLatLngBounds
import co.selrania.android.mobileservices.map.mapview.compitability.marker.IMSMarker
import co.selrania.android.mobileservices.map.mapview.compitability.markeroptions.IMSMarkerOptions
import co.selrania.android.mobileservices.map.mapview.compitability.polygon.IMSPolygon
import co.selrania.android.mobileservices.map.mapview.compitability.polygonoptions.IMSPolygonOptions
import co.selrania.android.mobileservices.map.mapview.compitability.polyline.IMSPolylineOptions
import co.selrania.android.mobileservices.map.mapview.compitability.projection.IMSProjection
import co.selrania.android.mobileservices.map.mapview.compitability.style.MSMapStyleOptions
import co.selrania.android.mobileservices.map.mapview.compitability.uisettings.IMSUiSettings

import com.google.android.gms.maps.GoogleMap

/**
 *  Interface exposed by [MSMap] class objects. Implemented by [GMSMapClient].
 */
interface IMSMap {

  val maxZoomLevel: Float
  val minZoomLevel: Float
  /**
   * Exposes the underlying GoogleMap, which ties every implementation of this interface to the
   * Google Maps SDK.
   */
  val gmsMap: GoogleMap
  val cameraPosition: MSCameraPosition
  val projection: IMSProjection
  val uiSettings: IMSUiSettings

  /**
   * MSMap.MapType converts to GMS with asGMS and back with fromGMS, which returns MAP_TYPE_NONE
   * for any int that matches no entry.
   */
  var mapType: MSMap.MapType
  var isMyLocationEnabled: Boolean

  fun setMapStyle(mapStyle: MSMapStyleOptions): Boolean
  fun setMaxZoomPreference(maxZoom: Float)
  fun setMinZoomPreference(minZoom: Float)
  /**
   * Listener parameters are non-null Kotlin types, so a listener cannot be cleared by passing null
   * through this interface.
   */
  fun setOnMapClickListener(listener: MSMap.OnMapClickListener)
  fun setOnMarkerClickListener(listener: MSMap.OnMarkerClickListener)
  fun setOnInfoWindowClickListener(listener: MSMap.OnInfoWindowClickListener)
  fun setOnCameraIdleListener(listener: MSMap.OnCameraIdleListener)
  fun setOnCameraMoveListener(listener: MSMap.OnCameraMoveListener)
  fun setOnMarkerDragListener(listener: MSMap.OnMarkerDragListener)
  fun setInfoWindowAdapter(infoWindowAdapter: MSMap.InfoWindowAdapter)
  fun setOnPolylineClickListener(listener: MSMap.OnPolylineClickListener)
  fun setOnMapLoadedCallback(listener: MSMap.OnMapLoadedCallback)
  fun setLatLngBoundsForCameraTarget(bounds: MSLatLngBounds)
  fun setPadding(left: Int, top: Int, right: Int, bottom: Int)
  /**
   * Only addMarker and addPolygon return a handle; addGroundOverlay and addPolyline return Unit,
   * so callers keep no reference to those overlays.
   */
  fun addMarker(marker: IMSMarkerOptions): IMSMarker
  fun addGroundOverlay(groundOverlay: IMSGroundOverlayOptions)
  fun addPolygon(options: IMSPolygonOptions): IMSPolygon
  fun addPolyline(options: IMSPolylineOptions)
  fun stopAnimation()
  fun moveCamera(cameraUpdate: MSCameraUpdate)
  fun animateCamera(cameraUpdate: MSCameraUpdate)
  fun animateCamera(
    cameraUpdate: MSCameraUpdate,
    cancelableCallback: MSMap.CancelableCallback
  )

  fun clear()
}
