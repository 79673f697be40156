package co.selrania.android.mobileservices.map.mapview.compitability.map

import android.view.View

import co.selrania.android.mobileservices.core.MSCore
import co.selrania.android.mobileservices.map.mapview.compitability.latlong.MSLatLng
import co.selrania.android.mobileservices.map.mapview.compitability.map.clients.GMSMapClient
import co.selrania.android.mobileservices.map.mapview.compitability.marker.IMSMarker
import co.selrania.android.mobileservices.map.mapview.compitability.polyline.MSPolylineOptions

import com.google.android.gms.maps.GoogleMap

import kotlin.jvm.JvmStatic

/**
 *  A map that forwards all IMSMap calls to the client it was created with.
 */
class MSMap private constructor(client: IMSMap) : IMSMap by client {

  companion object {
    const val SERVICE_NAME = "Map"

    /**
     * Google Maps is the only client wired here. MSMap delegates every IMSMap member to that
     * client, so the wrapper adds nothing but toString.
     */
    @JvmStatic
    fun create(googleMap: GoogleMap): IMSMap = MSMap(GMSMapClient(googleMap))

    /**
     * From Java this is the static MSMap.asMS(googleMap); in Kotlin the companion must be in
     * scope. Each call builds a new wrapper, so two calls on one GoogleMap give two distinct
     * objects over the same map.
     */
    @JvmStatic
    fun GoogleMap.asMS() = create(this)
  }

  /**
   * Describes the map together with the services host it runs on.
   */
  override fun toString() = "Map on [${MSCore.servicesHostMode.localizedName}]"

  /**
   *  Interface definition for a callback to be invoked when the map is ready to be used.
   */
  interface OnMapReadyCallback {

    /**
     * Invoked when the map is ready to be used.
     */
    fun onMapReady(map: IMSMap)
  }

  /**
   *  Enum representing the map type used across this implementation.
   */
  enum class MapType {
    /**
     * Each entry pins its own GoogleMap constant, so a new type needs a new entry with its own
     * asGMS.
     */
    MAP_TYPE_NONE {
      override val asGMS = GoogleMap.MAP_TYPE_NONE
    },

    MAP_TYPE_HYBRID {
      override val asGMS = GoogleMap.MAP_TYPE_HYBRID
    },

    MAP_TYPE_NORMAL {
      override val asGMS = GoogleMap.MAP_TYPE_NORMAL
    },

    MAP_TYPE_SATELLITE {
      override val asGMS = GoogleMap.MAP_TYPE_SATELLITE
    },

    MAP_TYPE_TERRAIN {
      override val asGMS = GoogleMap.MAP_TYPE_TERRAIN
    };

    /**
     * @return GMS representation of MapType object used by this implementation
     */
    abstract val asGMS: Int

    companion object {
      /**
       * An unrecognised code maps to MAP_TYPE_NONE, which shows no base tiles, instead of
       * throwing.
       */
      private val FALLBACK_TYPE = MAP_TYPE_NONE

      @JvmStatic
      fun fromGMS(gmsMapType: Int): MapType {
        // This is a linear scan over the five entries. Their GoogleMap codes are all distinct, so
        // fromGMS(t.asGMS) returns t for every entry. For example,
        // fromGMS(GoogleMap.MAP_TYPE_SATELLITE) gives MAP_TYPE_SATELLITE, while fromGMS(-1) gives
        // the fallback.
        return values().find { it.asGMS == gmsMapType } ?: FALLBACK_TYPE
      }
    }
  }

  /**
   *  Interface definition for a callback to be invoked when a map is clicked.
   */
  interface OnMapClickListener {

    /**
     * Called when user clicks on the map.
     * When the user clicks on the map, an event is dispatched to the set OnMapClickListener. The event passes a LatLng object corresponding to the coordinates on which the map was clicked.
     */
    fun onMapClick(latLng: MSLatLng)
  }

  /**
   *  An interface for a callback to be invoked when the camera animation ends (whether cancelled or finished).
   */
  interface CancelableCallback {

    /**
     * This method will be invoked when the camera animation executed with {@link MSMap#animateCamera(MSCameraUpdate, CancelableCallback)} has been cancelled. This can occur either by {@link MSMap#stopAnimation()} being called, or by a map gesture occurring (such as the user dragging or tapping the map).
     */
    fun onCancel()

    /**
     * This method will be invoked when the camera animation executed with {@link MSMap#animateCamera(MSCameraUpdate, CancelableCallback)} has finished. The task is considered complete when the camera has arrived at its final destination; that is, it won't wait until any {@link GoogleMap.OnCameraIdleListener#onCameraIdle()} callbacks are fired before calling onFinish().
     */
    fun onFinish()
  }

  /**
   *  Interface definition for a callback to be invoked when the camera stops moving.
   */
  interface OnCameraIdleListener {

    /**
     * Called when the camera has finished moving.
     */
    fun onCameraIdle()
  }

  /**
   *  Interface definition for a callback to be invoked while the camera is moving.
   */
  interface OnCameraMoveListener {

    /**
     * Called while the camera is moving.
     */
    fun onCameraMove()
  }

  /**
   *  Interface definition for a callback to be invoked when a marker is clicked.
   */
  interface OnMarkerClickListener {

    /**
     * Called when the marker is clicked.
     */
    fun onMarkerClick(marker: IMSMarker): Boolean
  }

  /**
   *  Interface definition for a callback to be invoked when the InfoWindow of a marker is clicked.
   */
  interface OnInfoWindowClickListener {

    /**
     * Called when the marker's InfoWindow is clicked.
     */
    fun onInfoWindowClick(marker: IMSMarker)
  }

  /**
   *  Interface for an Info Window Adapter, used to change the contents of the default Info Window.
   */
  interface InfoWindowAdapter {

    /**
     * Both return a nullable View, so an adapter can decline to supply a view for a given marker.
     */
    fun getInfoWindow(marker: IMSMarker): View?
    fun getInfoContents(marker: IMSMarker): View?
  }

  /**
   *  Interface definition for a callback to be invoked when a marker is dragged.
   */
  interface OnMarkerDragListener {

    /**
     * Called repeatedly while the marker is being dragged. The marker's position is reported as it changes.
     */
    fun onMarkerDrag(marker: IMSMarker)

    /**
     * Called after the user finishes dragging the marker.
     */
    fun onMarkerDragEnd(marker: IMSMarker)

    /**
     * Called when the user starts dragging the marker.
     */
    fun onMarkerDragStart(marker: IMSMarker)
  }

  /**
   *  Interface definition for a callback to be invoked when a polyline overlay (a line drawn on a map) is clicked.
   */
  interface OnPolylineClickListener {

    /**
     * Called when the polyline overlay (the line itself) is clicked.
     */
    fun onPolylineClick(polylineOptions: MSPolylineOptions)
  }

  /**
   *  Interface definition for a callback to be invoked when the map has been fully loaded.
   */
  interface OnMapLoadedCallback {

    /**
     * Called when the map has been fully loaded.
     */
    fun onMapLoaded()
  }
}
