/*
 * Shows an interactive map and passes its events to a MapPresenter, which calls back through
 * IMapView to add markers, polygons, ground and heat-map overlays and to move the camera. onCreate
 * builds the presenter from the map id argument. onViewCreated binds the views, requests the map
 * asynchronously, wires the buttons, floors and category filter, then passes the POI ids to the
 * presenter and attaches to it. Calls that reach map through a safe call do nothing while it is
 * null, which is before onMapReady and after onDestroyView. The embedded map view receives the
 * fragment's lifecycle calls.
 */
package com.briterio.fullmap.view

import android.Manifest
import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import co.selrania.android.application.util.ScreenUtils
import co.selrania.android.mobileservices.map.mapview.compitability.cameraupdate.MSCameraUpdate
import co.selrania.android.mobileservices.map.mapview.compitability.groundoverlay.IMSGroundOverlayOptions
import co.selrania.android.mobileservices.map.mapview.compitability.latlong.MSLatLng
import co.selrania.android.mobileservices.map.mapview.compitability.latlong.MSLatLngBounds
import co.selrania.android.mobileservices.map.mapview.compitability.map.IMSMap
import co.selrania.android.mobileservices.map.mapview.compitability.map.MSMap
import co.selrania.android.mobileservices.map.mapview.compitability.marker.IMSMarker
import co.selrania.android.mobileservices.map.mapview.compitability.markeroptions.IMSMarkerOptions
import co.selrania.android.mobileservices.map.mapview.compitability.style.MSMapStyleOptions
import co.selrania.android.ui.util.onClick
import com.briterio.base.CoreApp
import com.briterio.base.model.service.LocationService
import com.briterio.base.view.CoreFragment
import com.briterio.fullmap.R
import com.briterio.fullmap.databinding.FullmapFragmentBinding
import com.briterio.fullmap.presenter.IMapView
import com.briterio.fullmap.presenter.MapPresenter
import com.briterio.pois.model.database.entity.Floor
import com.briterio.pois.model.database.entity.UserPoi
import com.google.android.gms.location.LocationServices
import com.google.android.gms.maps.model.GroundOverlay
import com.google.android.gms.maps.model.LatLng
import com.google.android.gms.maps.model.PolygonOptions
import com.google.android.gms.maps.model.TileOverlay
import com.google.android.gms.maps.model.TileOverlayOptions

/**
 * The interactive map: POIs and user pins of a map (by [MapPresenter]), its floors, the category filter,
 * the selected POI's details, the user's location and the heat-map layer.
 */
class MapFragment : CoreFragment(R.layout.fullmap_fragment), IMapView {

	companion object {
		const val ARG_MAP_ID = "Arguments.MapID"
		const val ARG_POI_ID = "Arguments.PoiID"
		const val ARG_USER_POI_ID = "Arguments.UserPoiID"
	}

	private lateinit var binding: FullmapFragmentBinding

	/**
	 * Created in onCreate, before any view exists, so every view callback can rely on it.
	 */
	lateinit var presenter: MapPresenter
		private set

	/**
	 * Set in onMapReady and cleared in onDestroyView. Null means there is no usable map.
	 */
	var map: IMSMap? = null
		private set

	private var mapId: String? = null

	/**
	 * Holds every heat-map tile overlay added so far, so displayHeatMap can show or hide them all
	 * together.
	 */
	private val heatMapOverlays = ArrayList<TileOverlay>()

	/**
	 * Setting the flag changes every overlay already added. Overlays added later pick up the
	 * current value in addHeatMapTileOverlayOptions.
	 */
	override var displayHeatMap: Boolean = false
		set(value) {
			field = value
			heatMapOverlays.forEach { it.isVisible = value }
		}

	override fun onCreate(savedInstanceState: Bundle?) {
		super.onCreate(savedInstanceState)
		// When the argument is missing, mapId stays null, and the presenter, the add-pin view and
		// the filter all receive that null. shareUserPoi then falls back to the pin's own map id.
		mapId = arguments?.getString(ARG_MAP_ID)
		presenter = MapPresenter(requireContext(), mapId)
	}

	override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
		super.onViewCreated(view, savedInstanceState)
		binding = FullmapFragmentBinding.bind(view)

		// The map view gets onCreate with the saved state here. Its later lifecycle calls are
		// forwarded in the overrides near the end of the class.
		binding.mapFragment.onCreate(savedInstanceState)
		// The callback may arrive after onViewCreated has returned, so the presenter can already
		// be attached while map is still null. onMapReady then calls presenter.onMapReady.
		binding.mapFragment.getMapAsync(object : MSMap.OnMapReadyCallback {
			override fun onMapReady(map: IMSMap) {
				onMapReady(map)
			}
		})

		// Center on the user
		binding.btnLocateMe.onClick {
			// Without fine-location permission the button does nothing, and no permission is
			// requested. The fused provider's last location can be null, and it is passed on
			// unchanged to MapFragmentOnViewCreatedClosure2x1.
			if (hasLocationPermission(it.context)) {
				val onLocation = MapFragmentOnViewCreatedClosure2x1(this)
				LocationServices.getFusedLocationProviderClient(it.context).lastLocation
					.addOnSuccessListener { location -> onLocation(location) }
			}
		}

		// Add a pin of a category
		binding.btnAddPin.onClick {
			// The pin view is built with the fragment's root view as parent and with the map id.
			// It is shown through the main activity's overlay only when mainActivity is set.
			val group = view as ViewGroup
			val addPoiView = AddPoiView.inflate(group, mapId)
			addPoiView.onCategorySelectedCallback = MapFragmentOnViewCreatedClosure3x1x1(this, group)
			mainActivity?.addOverlay(addPoiView)
		}

		// setupFloors reads presenter.floors once at this point, so floors that the presenter
		// learns about later do not get segments.
		setupFloors()

		// The category filter, opened by the button of the map screen
		val hasFilter = binding.filterCategoriesView.setup(presenter.getFilterableCategories(mapId))
		parentFragment?.view?.findViewById<View>(R.id.btnFilterCategories)?.apply {
			visibility = if (hasFilter) View.VISIBLE else View.GONE
			onClick(MapFragmentOnViewCreatedClosure5x1(view, this@MapFragment))
		}
		// A tap on the overlay closes the filter, which also makes the presenter refresh its
		// categories.
		binding.categoriesOverlay.onClick { hideCategoryFilterView() }

		// The detail panel starts hidden, and selectPoi shows it again.
		deselectPoi()

		// The same -1 is passed whether the argument or the whole arguments bundle is missing.
		presenter.setPoiId(arguments?.getInt(ARG_POI_ID, -1) ?: -1)
		presenter.setUserPoiId(arguments?.getString(ARG_USER_POI_ID))
		// Attached last, once the binding and the ids are set, so callbacks made by the presenter
		// find the views ready.
		presenter.attachView(this)
	}

	private fun onMapReady(map: IMSMap) {
		// Stored first, so the IMapView calls the presenter makes from presenter.onMapReady below
		// reach this map.
		this.map = map

		// The built-in location button and toolbar are turned off, and btnLocateMe handles
		// centering instead.
		map.uiSettings.setMyLocationButtonEnabled(false)
		map.uiSettings.setMapToolbarEnabled(false)
		map.setMapStyle(MSMapStyleOptions.loadRawResourceStyle(requireContext(), R.raw.googlemaps_style))

		map.setOnMapClickListener(object : MSMap.OnMapClickListener {
			override fun onMapClick(latLng: MSLatLng) {
				presenter.onMapClick(latLng.asGms)
			}
		})
		map.setOnMarkerClickListener(object : MSMap.OnMarkerClickListener {
			override fun onMarkerClick(marker: IMSMarker): Boolean {
				// The presenter identifies the marker by its snippet. Returning true marks the
				// click as handled, so the map's default marker behaviour does not run.
				presenter.onMarkerClick(marker.snippet)
				return true
			}
		})
		map.setOnCameraMoveListener(object : MSMap.OnCameraMoveListener {
			override fun onCameraMove() {
				// This runs on each camera step, so the presenter hears about a single gesture
				// many times.
				presenter.onCameraMove(map.cameraPosition)
			}
		})
		map.setOnMarkerDragListener(object : MSMap.OnMarkerDragListener {
			override fun onMarkerDrag(marker: IMSMarker) {
			}

			override fun onMarkerDragEnd(marker: IMSMarker) {
				// Only the drop is handled. If the wrapped marker has no underlying Google Maps
				// marker, the drag is ignored.
				marker.gmsMarker?.let { presenter.onMarkerDragEnd(it) }
			}

			override fun onMarkerDragStart(marker: IMSMarker) {
			}
		})

		presenter.onMapReady()
	}

	private fun setupFloors() {
		val floors = presenter.floors.orEmpty()
		binding.mapFloorContainer.visibility = if (floors.size > 1) View.VISIBLE else View.GONE
		// With one floor or none there is nothing to switch, so the container is hidden and no
		// segment is inflated.
		if (floors.size <= 1) return

		val inflater = LayoutInflater.from(requireContext())
		// Segments are created in the order of floors and added to the container as they are
		// built, so a segment's index is also its floor's index. select and the click handlers
		// depend on this.
		val segments = floors.map { floor ->
			(inflater.inflate(R.layout.mapfloor_filter, binding.mapFloorContainer, false) as MapFloorSegmentView).also {
				it.bind(floor)
				binding.mapFloorContainer.addView(it)
			}
		}

		// Marks the segments whose floor equals the given one as selected and all others as not
		// selected.
		fun select(floor: Floor) {
			segments.forEachIndexed { index, segment ->
				if (floors[index] == floor) segment.selected() else segment.notSelected()
			}
		}

		segments.forEachIndexed { index, segment ->
			segment.onClick {
				select(floors[index])
				// After updating the segments, the presenter reloads the POIs for that floor's id.
				presenter.refreshFloorPois(floors[index].getId())
			}
		}

		// Starts on the first floor flagged is_default, otherwise on the first floor. For example,
		// with floors [A, B] where only B is default, B is selected. first() cannot throw here
		// because at least two floors exist. Unlike a tap, this call does not call
		// refreshFloorPois.
		select(floors.firstOrNull { it.is_default } ?: floors.first())
	}

	fun showCategoryFilterView() {
		binding.categoriesOverlay.visibility = View.VISIBLE
		binding.filterCategoriesView.runShowAnimation()
	}

	fun hideCategoryFilterView() {
		binding.categoriesOverlay.visibility = View.GONE
		binding.filterCategoriesView.runHideAnimation()
		// Every close of the filter through this method makes the presenter refresh its
		// categories.
		presenter.refreshCategories()
	}

	/**
	 * The user's last known location, if any.
	 */
	fun getCurrentLocation(context: Context): LatLng? {
		// Returns null without the permission or when LocationService has no last location. This
		// reads LocationService, not the fused provider that btnLocateMe uses.
		if (!hasLocationPermission(context)) return null
		return LocationService.lastLocation?.let { LatLng(it.latitude, it.longitude) }
	}

	private fun hasLocationPermission(context: Context) =
		ContextCompat.checkSelfPermission(context, Manifest.permission.ACCESS_FINE_LOCATION) == PackageManager.PERMISSION_GRANTED

	// region IMapView

	override fun getCurrentZoomLevel(): Float? = map?.cameraPosition?.zoom

	override fun limitMap(bounds: MSLatLngBounds?, minZoomLevel: Int?, maxZoomLevel: Int?) {
		// Before the map is ready nothing is applied. Each limit is applied only when given, and a
		// null leaves that setting as it was.
		val map = map ?: return
		bounds?.let { map.setLatLngBoundsForCameraTarget(it) }
		minZoomLevel?.let { map.setMinZoomPreference(it.toFloat()) }
		maxZoomLevel?.let { map.setMaxZoomPreference(it.toFloat()) }
	}

	override fun addMarker(marker: IMSMarkerOptions): IMSMarker = map!!.addMarker(marker)

	/**
	 * Goes to the underlying Google Maps object. The result is null when the map is not ready or
	 * has no such object.
	 */
	override fun addGroundOverlay(overlay: IMSGroundOverlayOptions): GroundOverlay? =
		map?.gmsMap?.addGroundOverlay(overlay.gmsGroundOverlayOptions)

	override fun addHeatMapTileOverlayOptions(tileOverlayOptions: TileOverlayOptions) {
		map?.gmsMap?.addTileOverlay(tileOverlayOptions)?.let {
			// An overlay added while the heat map is off starts out invisible.
			it.isVisible = displayHeatMap
			heatMapOverlays.add(it)
		}
	}

	override fun addPolygon(poi: MapPresenter.MapPoi) {
		// A POI whose coordinates are null or empty gets no polygon.
		val coordinates = poi.coordinates?.map { it.asGms }?.takeIf { it.isNotEmpty() } ?: return
		// The outline is 1 dp only when the category asks for a border, otherwise 0. Polygons with
		// no category or no zIndex share z-index 0.
		val options = PolygonOptions()
			.addAll(coordinates)
			.fillColor(poi.color)
			.strokeColor(poi.strokeColor)
			.strokeWidth(if (poi.category?.border == true) ScreenUtils.dp2px(requireContext(), 1f) else 0f)
			.zIndex((poi.category?.zIndex ?: 0).toFloat())
		map?.gmsMap?.addPolygon(options)
	}

	override fun focusOn(bounds: MSLatLngBounds, addPadding: Boolean, animated: Boolean) {
		val map = map ?: return
		// When padding is requested it is 64 dp converted to pixels; otherwise it is 0.
		val padding = if (addPadding) ScreenUtils.dp2px(requireContext(), 64f).toInt() else 0
		val width = binding.mapFragment.width
		val height = binding.mapFragment.height
		// Before layout the map view has zero width or height, so the update without a size is
		// used. Once laid out, its measured size is passed so the bounds fit that area.
		val update = if (width > 0 && height > 0) {
			MSCameraUpdate.newLatLngBounds(bounds, width, height, padding)
		} else {
			MSCameraUpdate.newLatLngBounds(bounds, padding)
		}
		if (animated) map.animateCamera(update) else map.moveCamera(update)
	}

	override fun selectPoi(poi: MapPresenter.MapPoi, animated: Boolean) {
		val userPoi = poi.userPoi
		val serverPoi = poi.poi

		// When both kinds are present the user pin wins: the server POI panel shows only when
		// there is no user pin.
		binding.includeUserPoiView.root.visibility = if (userPoi != null) View.VISIBLE else View.GONE
		binding.includePoiview.root.visibility = if (userPoi == null && serverPoi != null) View.VISIBLE else View.GONE

		if (userPoi != null) {
			binding.includeUserPoiView.userPoiView.apply {
				bind(userPoi)
				// These callbacks capture this particular userPoi, and each selection replaces
				// them with callbacks for the newly selected pin.
				onDelete = { presenter.deleteUserPoi(userPoi) }
				onRename = { newName -> presenter.renamedUserPoi(userPoi, newName) }
				onShare = { shareUserPoi(userPoi) }
			}
			binding.webviewDetail.visibility = View.GONE
		} else if (serverPoi != null) {
			binding.includePoiview.poiView.bind(serverPoi)
			// The web detail is shown only for a server POI with a non-empty body. A null body is
			// bound as an empty string.
			binding.webviewDetail.visibility = if (serverPoi.body.isNullOrEmpty()) View.GONE else View.VISIBLE
			binding.webviewDetail.bind(serverPoi.body ?: "")
		}

		binding.poiContainer.visibility = View.VISIBLE

		if (animated) {
			// Only the camera target moves, so the zoom is kept. A POI with no polygon center
			// point is not centered.
			poi.polygonCenterPoint?.let { map?.animateCamera(MSCameraUpdate.newLatLng(it)) }
		}
	}

	override fun deselectPoi() {
		binding.poiContainer.visibility = View.GONE
	}

	override fun setShowUserLocation(showUserLocation: Boolean) {
		// The location dot appears only when it is asked for and fine-location permission is
		// granted.
		map?.isMyLocationEnabled = showUserLocation && hasLocationPermission(requireContext())
	}

	override fun setMapType(mapType: String?) {
		// Any other string, including null, gives the normal type. For example, "hybrid" gives
		// MAP_TYPE_HYBRID and "roadmap" gives MAP_TYPE_NORMAL.
		map?.mapType = when (mapType) {
			"none" -> MSMap.MapType.MAP_TYPE_NONE
			"satellite" -> MSMap.MapType.MAP_TYPE_SATELLITE
			"hybrid" -> MSMap.MapType.MAP_TYPE_HYBRID
			"terrain" -> MSMap.MapType.MAP_TYPE_TERRAIN
			else -> MSMap.MapType.MAP_TYPE_NORMAL
		}
	}

	override fun setTiltEnabled(tiltEnabled: Boolean) {
		map?.uiSettings?.setTiltGesturesEnabled(tiltEnabled)
	}

	override fun setRotateEnabled(rotateEnabled: Boolean) {
		map?.uiSettings?.setRotateGesturesEnabled(rotateEnabled)
	}

	// endregion

	// Shares the pin as a link that adds it to the map of whoever opens it
	private fun shareUserPoi(userPoi: UserPoi) {
		val app = CoreApp.from(requireContext())
		// The path uses this fragment's map id, then the pin's map id, then an empty segment, so
		// with both null it becomes "interactivemap//poi/add". uuid is the pin's unique id, or
		// else its id.
		val uri = app.uriBuilder
			.setPath("interactivemap/${mapId ?: userPoi.mapId ?: ""}/poi/add")
			.setParam("category", userPoi.categoryId)
			.setParam("lat", userPoi.location.latitude.toString())
			.setParam("lon", userPoi.location.longitude.toString())
			.setParam("name", userPoi.name)
			.setParam("uuid", userPoi.uniqueId ?: userPoi.id)
			.build()

		val intent = Intent(Intent.ACTION_SEND)
			.setType("text/plain")
			.putExtra(Intent.EXTRA_TEXT, uri.toString())
		// The shared text is the whole link, and the pin's name is the chooser title.
		startActivity(Intent.createChooser(intent, userPoi.name))
	}

	// region Map view life cycle

	override fun onStart() {
		super.onStart()
		// Start and resume reach the map view after the fragment's own handling; pause and stop,
		// below, reach it before.
		binding.mapFragment.onStart()
	}

	override fun onResume() {
		super.onResume()
		binding.mapFragment.onResume()
	}

	override fun onPause() {
		binding.mapFragment.onPause()
		super.onPause()
	}

	override fun onStop() {
		binding.mapFragment.onStop()
		super.onStop()
	}

	override fun onSaveInstanceState(outState: Bundle) {
		super.onSaveInstanceState(outState)
		// State can be saved when no view was ever created, so the binding is checked before it is
		// used.
		if (this::binding.isInitialized) binding.mapFragment.onSaveInstanceState(outState)
	}

	override fun onLowMemory() {
		super.onLowMemory()
		binding.mapFragment.onLowMemory()
	}

	override fun onDestroyView() {
		// The presenter is detached first so it stops calling into views that are being torn down.
		// Clearing map then makes later safe map calls do nothing.
		presenter.attachView(null)
		binding.mapFragment.onDestroy()
		map = null
		super.onDestroyView()
	}

	// endregion
}
