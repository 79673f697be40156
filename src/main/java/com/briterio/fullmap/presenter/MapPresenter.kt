/*
 * Drives a map screen. At construction it loads categories, floors and map options from data
 * providers. When the map reports ready, it sets up the view's bounds, zoom limits, gestures and
 * background, loads points of interest on an IO coroutine, and draws the visible ones as markers,
 * polygons or image overlays, plus an optional heatmap. Visibility depends on the excluded
 * categories from user preferences, on the selected floor, and on each category's zoom range as
 * the camera moves. Drawn markers and ground overlays are kept in maps keyed by POI id, and the
 * shared pois list feeds click hit-testing, filter refreshes and edits. A focus request is stored
 * and applied by tryToFocus only once the map is ready.
 */
package com.briterio.fullmap.presenter

import android.content.Context
import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Color
import android.os.Handler
import android.os.Looper
import android.util.SparseArray
import androidx.core.graphics.ColorUtils
import co.selrania.android.media.graphics.ResourceUtils
import co.selrania.android.mobileservices.core.MSCore
import co.selrania.android.mobileservices.core.enums.MSHostMode
import co.selrania.android.mobileservices.map.mapview.compitability.bitmapdescriptor.MSBitmapDescriptor
import co.selrania.android.mobileservices.map.mapview.compitability.cameraposition.MSCameraPosition
import co.selrania.android.mobileservices.map.mapview.compitability.groundoverlay.MSGroundOverlayOptions
import co.selrania.android.mobileservices.map.mapview.compitability.latlong.MSLatLng
import co.selrania.android.mobileservices.map.mapview.compitability.latlong.MSLatLngBounds
import co.selrania.android.mobileservices.map.mapview.compitability.marker.IMSMarker
import co.selrania.android.mobileservices.map.mapview.compitability.markeroptions.IMSMarkerOptions
import co.selrania.android.mobileservices.map.mapview.compitability.markeroptions.MSMarkerOptions
import co.selrania.android.orm.type.ImageSet
import co.selrania.android.serviceprovider.core.ServiceProvider
import co.selrania.android.serviceprovider.core.logging.LoggingService
import com.briterio.base.CoreApp
import com.briterio.base.model.preferences.UserPreferences
import com.briterio.base.model.provider.DataProviders
import com.briterio.base.presenter.Presenter
import com.briterio.base.util.invokeOnMainAfterCompletion
import com.briterio.fullmap.model.manager.HeatMapManager
import com.briterio.fullmap.model.provider.MapOptionsProvider
import com.briterio.fullmap.model.repository.DynamicMap
import com.briterio.pois.model.database.entity.Category
import com.briterio.pois.model.database.entity.Floor
import com.briterio.pois.model.database.entity.Poi
import com.briterio.pois.model.database.entity.UserPoi
import com.briterio.pois.model.provider.PoiDataProvider
import com.google.android.gms.maps.model.GroundOverlay
import com.google.android.gms.maps.model.LatLng
import com.google.android.gms.maps.model.Marker
import com.google.android.gms.maps.model.TileOverlayOptions
import com.google.maps.android.PolyUtil
import com.google.maps.android.heatmaps.Gradient
import com.google.maps.android.heatmaps.HeatmapTileProvider
import com.google.maps.android.heatmaps.WeightedLatLng
import com.squareup.picasso.Picasso
import com.squareup.picasso.Target
import java.io.File
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

class MapPresenter(private val context: Context, val mapId: String?) : Presenter<IMapView>() {

    /**
     * Used for every POI, user POI, category and floor read or write in this presenter.
     */
    private val poiDataProvider: PoiDataProvider = DataProviders.from(context).get(PoiDataProvider::class.java)
    /**
     * Keyed by the integer category id and filled once in init; MapPoi.from resolves each POI's
     * category_id through this array.
     */
    val categories = SparseArray<Category>()

    /**
     * Stays null until the IO load in onMapReady assigns it, so clicks, processPois and pois?.add
     * calls do nothing before then.
     */
    private var pois: MutableList<MapPoi>? = null

    /**
     * Category ids hidden by the user; read here and read again in refreshCategories.
     */
    private var excludedCategories: List<String> = UserPreferences.getExcludedMapCategories(context)

    /**
     * Set only by onMapReady; tryToFocus does nothing while it is false.
     */
    var isMapReady = false
        private set

    var floors: List<Floor>? = null
    /**
     * Null means no floor filter, so every POI counts as on the current floor.
     */
    private var selectedFloor: Floor? = null

    /**
     * Set in init and cleared by tryToFocus after the first fit to the map bounds, so any later
     * read sees null.
     */
    private var mapOptions: DynamicMap? = null

    data class AvatarLoader(val target: Target? = null, val bitmap: Bitmap? = null)

    /**
     * If several floors are marked is_default, the last one in the list becomes selectedFloor.
     */
    init {
        poiDataProvider.getAllCategories(mapId).forEach { category ->
            categories.put(category.id, category)
        }
        floors = poiDataProvider.getAllFloors(mapId)
        floors?.forEach { floor ->
            if (floor.is_default) {
                selectedFloor = floor
            }
        }

        val mapOptionsProvider = DataProviders.from(context).get(MapOptionsProvider::class.java)
        mapOptions = mapOptionsProvider.getMap(mapId)
    }

    /**
     * Returns the friend category's id as a string, or null when findFriendCategory returns null.
     */
    fun getFriendCategoryId(): String? {
        return poiDataProvider.findFriendCategory(mapId)?.id?.toString()
    }

    override fun onViewAttached(view: IMapView) {
        super.onViewAttached(view)
        // Does nothing until onMapReady has run, because tryToFocus checks isMapReady first.
        tryToFocus()
    }

    override fun onViewDetached() {
        super.onViewDetached()
    }

    private var focusPoi: MapPoi? = null

    fun setPoiId(id: Int) {
        // -1 means there is no POI to focus.
        if (id == -1) {
            return
        }
        val poi = poiDataProvider.find(id.toString())
        // MapPoi.from returns null when the POI isn't found or its category isn't in categories,
        // and focusPoi then stays null.
        focusPoi = MapPoi.from(context, poi, categories, mapOptions)
        tryToFocus()
    }

    fun setUserPoiId(id: String?) {
        // An unknown or null id leaves focusPoi and the camera unchanged.
        if (id == null) {
            return
        }
        val userPoi = poiDataProvider.findUserPoi(id)
        if (userPoi != null) {
            focusPoi = MapPoi.from(context, userPoi)
            tryToFocus()
        }
    }

    fun onMapReady(showMarkers: Boolean = true) {
        // Set before anything else so that the delayed tryToFocus below can act.
        isMapReady = true

        // Focus is posted on the main looper with a 100 ms delay instead of running inline.
        Handler(Looper.getMainLooper()).postDelayed({
            tryToFocus()
        }, 100)

        // Bounds are passed only when limitToBounds is set; otherwise null goes to limitMap, and
        // the min and max zoom are still applied.
        val bounds = mapOptions?.takeIf { it.limitToBounds }?.getLatLongBounds()?.let { MSLatLngBounds.create(it) }
        view?.limitMap(bounds, mapOptions?.minZoomLevel, mapOptions?.maxZoomLevel)

        // These options default to true when no map options exist.
        view?.setShowUserLocation(mapOptions?.showUserLocation ?: true)

        view?.setTiltEnabled(mapOptions?.isTiltEnabled ?: true)
        view?.setRotateEnabled(mapOptions?.isRotationEnabled ?: true)

        // A background colour forces the map type to "none"; otherwise the configured type is
        // used, which may be null.
        val mapType = if (mapOptions?.backgroundColor != null) {
            "none"
        } else {
            mapOptions?.mapType
        }

        view?.setMapType(mapType)

        // Paints a 1x1 bitmap in the background colour and stretches it as a ground overlay at
        // zIndex 0.
        mapOptions?.backgroundColor?.let { bgColor ->
            try {
                val colorInt = Color.parseColor(bgColor)
                val bitmap = Bitmap.createBitmap(1, 1, Bitmap.Config.ARGB_8888)
                Canvas(bitmap).drawColor(colorInt)

                MSGroundOverlayOptions.create().apply {
                    image(MSBitmapDescriptor.MSBitmapDescriptorFactory.fromBitmap(bitmap))
                    zIndex(0f)
                }.also {
                    // The box reaches 5 degrees past each bounding-box corner in both directions.
                    // For example, a top-left corner of (10, 20) adds (15, 25) and (5, 15). A
                    // missing coordinate falls back to 0.0.
                    val bounds = MSLatLngBounds.builder()
                        .include(MSLatLng(mapOptions?.boundingBoxTopLeftLatitude?.plus(5) ?: 0.0, mapOptions?.boundingBoxTopLeftLongitude?.plus(5) ?: 0.0))
                        .include(MSLatLng(mapOptions?.boundingBoxTopLeftLatitude?.minus(5) ?: 0.0, mapOptions?.boundingBoxTopLeftLongitude?.minus(5) ?: 0.0))
                        .include(MSLatLng(mapOptions?.boundingBoxBottomRightLatitude?.plus(5) ?: 0.0, mapOptions?.boundingBoxBottomRightLongitude?.plus(5) ?: 0.0))
                        .include(MSLatLng(mapOptions?.boundingBoxBottomRightLatitude?.minus(5) ?: 0.0, mapOptions?.boundingBoxBottomRightLongitude?.minus(5) ?: 0.0))
                        .build()

                    it.positionFromBounds(bounds)
                }.also { overlayOptions ->
                    view?.addGroundOverlay(overlayOptions)
                }
            } catch (e: Exception) {
                // A colour string that Color.parseColor rejects throws here; the error is printed,
                // no overlay is added, and the rest of the setup continues.
                e.printStackTrace()
            }
        }

        CoroutineScope(Dispatchers.IO).launch {
            // POIs whose category is unknown come back null and are dropped. User POIs are
            // appended after map POIs, so map POIs come first in every firstOrNull search.
            val mapPois = poiDataProvider.getPoisForMap(mapId).mapNotNull { MapPoi.from(context, it, categories, mapOptions) }
            val userPois = poiDataProvider.listUserPoisForMap(mapId).map { MapPoi.from(context, it) }
            pois = (mapPois + userPois).toMutableList()
        }.invokeOnMainAfterCompletion {
            // A POI without a category counts as visible. On floors, if selectedFloor has id "3",
            // a POI with floorId 3 matches. A POI with floorId 0 always shows. A null floorId
            // becomes "null" and does not match.
            pois?.forEach { mapPoi ->
                val categoryVisible = mapPoi.category?.getId()?.let { id ->
                    !excludedCategories.contains(id)
                } ?: true

                val floorVisible = (selectedFloor == null) || (mapPoi.floorId.toString() == selectedFloor?.getId()) || (mapPoi.floorId == 0)

                // With showMarkers false, the POIs are loaded into pois but nothing is drawn.
                if (showMarkers && categoryVisible && floorVisible) {
                    addPoi(mapPoi)
                }
            }
        }

        // The heatmap is used only on the Google services host and when the app reports that it
        // has one.
        if ((MSCore.servicesHostMode == MSHostMode.GOOGLE_SERVICES) && CoreApp.from(context).hasHeatmap()) {
            CoroutineScope(Dispatchers.Main).launch {
                try {
                    val heatMapManager = DataProviders.from(context).get(HeatMapManager::class.java)
                    // Any exception from loading or drawing the heatmap, including a bad colour
                    // string, is logged through LoggingService instead of being thrown.
                    val heatMapPoints = heatMapManager.getHeatMap()

                    if (heatMapPoints != null) {
                        addHeatMap(heatMapPoints.toWeightLatLong(), heatMapPoints.startColor, heatMapPoints.endColor)
                    }
                } catch (e: Exception) {
                    ServiceProvider.get(LoggingService::class.java).log(this, e)
                }
            }
        }
    }

    private val handler = Handler(Looper.getMainLooper())

    /**
     * Picasso keeps only a weak reference to a Target, so this list holds each target created in
     * loadImage strongly.
     */
    internal val picassoTargetList = ArrayList<Target>()

    internal fun addPoi(mapPoi: MapPoi, drawMarker: Boolean = true) {
        // An overlay image takes precedence over everything else. When one exists, no marker or
        // polygon is drawn here.
        val overlayImage = mapPoi.overlayImage?.takeIf { it.size > 0 }
        if (overlayImage != null) {
            loadImage(mapPoi.overlayCacheFile, "overlay", overlayImage, MapPresenterAddPoiClosure(mapPoi, this))
        } else {
            // drawMarker, the category's showMarker flag and a computable centre are all required
            // before a marker is built.
            if (drawMarker && mapPoi.category?.showMarker == true && mapPoi.polygonCenterPoint != null) {
                buildMarkerOptions(mapPoi) { markerOptions ->
                    val zoom = view?.getCurrentZoomLevel()
                    val minZoom = mapPoi.category?.minZoomLevel?.takeIf { it > 0 }
                    val maxZoom = mapPoi.category?.maxZoomLevel?.takeIf { it > 0 }

                    // The marker is skipped only when the zoom, min and max are all known. A value
                    // of 0 disables the check. For example, with min 15 and max 18, a zoom of 14
                    // or 19 skips the marker.
                    if (zoom != null && minZoom != null && maxZoom != null && (minZoom > zoom || maxZoom < zoom)) {
                        return@buildMarkerOptions
                    }

                    view?.let { v ->
                        markerOptions ?: return@buildMarkerOptions
                        // The snippet holds the poiId. Any earlier marker for the same POI is
                        // removed first, so at most one tracked marker per POI stays on the map.
                        v.addMarker(markerOptions)?.let { marker ->
                            val oldMarker = markers[marker.snippet]
                            oldMarker?.remove()
                            markers[marker.snippet] = marker
                        }
                    }
                }
            }

            // The polygon depends only on the category's showPolygon flag, not on drawMarker.
            if (mapPoi.category?.showPolygon == true) {
                view?.addPolygon(mapPoi)
            }
        }
    }

    private fun addHeatMap(points: List<WeightedLatLng>, startColor: String?, endColor: String?) {
        // Default gradient ends are used when the heatmap data gives no colours.
        val startColorInt = Color.parseColor(startColor ?: "#ADADFB")
        val endColorInt = Color.parseColor(endColor ?: "#FD5049")
        // The middle colour lies 30% of the way from the start colour to the end colour.
        val middleColorInt = ColorUtils.blendARGB(startColorInt, endColorInt, 0.3f)

        // Start, middle and end colours sit at intensity fractions 0.25, 0.6 and 1.
        val gradient = Gradient(
            intArrayOf(startColorInt, middleColorInt, endColorInt),
            floatArrayOf(0.25f, 0.6f, 1f)
        )

        val provider = HeatmapTileProvider.Builder()
            .gradient(gradient)
            .radius(50)
            .maxIntensity(1.0)
            .weightedData(points)
            .build()

        // zIndex 100 draws the heatmap above the zIndex 0 background overlay.
        view?.addHeatMapTileOverlayOptions(TileOverlayOptions().tileProvider(provider).zIndex(100f))
    }

    private fun buildMarkerOptions(mapPoi: MapPoi, callback: (markerOptions: IMSMarkerOptions?) -> Unit) {
        // Without a view context the callback is never called, so no marker appears.
        val context = view?.getContext() ?: return

        val markerOptions = MSMarkerOptions.create().apply {
            snippet(mapPoi.poiId)
            // Precondition: polygonCenterPoint must be non-null, or the !! throws.
            position(mapPoi.polygonCenterPoint!!)
            draggable(mapPoi.draggable)
        }

        // loadImage returns Unit rather than null, so the run branch executes only when
        // markerImage is null.
        mapPoi.markerImage?.let { imageSet ->
            loadImage(mapPoi.markerCacheFile, "marker", imageSet, MapPresenterBuildMarkerOptionsClosure(markerOptions, callback))
        } ?: run {
            // Looks up a drawable named from the category's fixed_id. For example, fixed_id "shop"
            // gives "img_marker_shop", and a null category gives "img_marker_null". An id of 0 is
            // treated as not found.
            ResourceUtils.getDrawableId(context, "img_marker_${mapPoi.category?.fixed_id}").let { id ->
                if (id != 0) {
                    markerOptions.apply {
                        icon(MSBitmapDescriptor.MSBitmapDescriptorFactory.fromResource(id))
                    }
                } else {

                    // Fallback is the default pin tinted with the hue of the POI colour; a colour
                    // of 0 gives hue 0.
                    FloatArray(3).also { hsv ->
                        Color.colorToHSV(mapPoi.color, hsv)
                        markerOptions.apply {
                            icon(MSBitmapDescriptor.MSBitmapDescriptorFactory.defaultMarker(hsv[0]))
                        }
                    }
                }
                // In this resource branch the callback runs synchronously.
                callback(markerOptions)
            }
        }
    }

    private fun loadImage(cacheFile: File?, cacheFileName: String, imageSet: ImageSet, callback: (bitmap: Bitmap) -> Unit) {
        // Returns silently without a view context, so the callback is never called.
        val context = view?.getContext() ?: return
        val target = MapPresenterLoadImageTargetClosure(this, callback, cacheFile)
        // The target is stored before loading starts so it stays referenced for either branch.
        picassoTargetList.add(target)
        // A cached file is used when present; otherwise the image is fetched by URL through
        // Picasso into the same target.
        if (cacheFile?.exists() == true) {
            MapPresenterLoadImageClosure(target, imageSet, context).execute(cacheFile)
        } else {
            val url = imageSet.getUrl(context, -1)
            Picasso.get().load(url).into(target)
        }
    }

    /**
     * Keyed by poiId, matching the marker snippet. Only markers drawn through addPoi and
     * showNewUserPoi are tracked here.
     */
    private val markers: MutableMap<String, IMSMarker> = LinkedHashMap()
    /**
     * Keyed by poiId; isPoiShownOnMap and removePoiFromMap consult it together with markers.
     */
    internal val groundOverlays: MutableMap<String, GroundOverlay> = LinkedHashMap()

    fun onMapClick(latLng: LatLng) {
        // Only POIs in clickable categories are hit-tested. The first whose polygon contains the
        // tap is selected; with geodesic false, PolyUtil treats the edges as rhumb lines.
        pois?.firstOrNull {
            if (it.category?.clickable != true) {
                false
            } else {
                val latLngList = it.coordinates.orEmpty().map { msLatLng ->
                    msLatLng.asGms
                }
                PolyUtil.containsLocation(latLng, latLngList, false)
            }
        }?.also {
            onSelectPoi(it, true)
        } ?: run {
            onDeselectPoi()
        }
    }

    fun onMarkerClick(id: String) {
        // Matches on marker id only among categories that show markers; anything else deselects.
        pois?.firstOrNull {
            it.category?.showMarker == true && id == it.poiId
        }?.also {
            onSelectPoi(it, true)
        } ?: run {
            onDeselectPoi()
        }
    }

    private fun tryToFocus() {
        if (isMapReady) {
            // Only focus on the poi when it has coordinates
            focusPoi?.takeIf { it.coordinates?.isNotEmpty() == true }?.also { poi ->
                val boundsBuilder = MSLatLngBounds.Builder()
                poi.coordinates?.forEach { msLatLng ->
                    boundsBuilder.include(MSLatLng((msLatLng.latitude - 0.0001), (msLatLng.longitude - 0.0001)))
                    boundsBuilder.include(MSLatLng((msLatLng.latitude + 0.0001), (msLatLng.longitude + 0.0001)))
                }
                val bounds = boundsBuilder.build()
                view?.focusOn(bounds, true)
                // The POI is drawn and selected without a second camera animation, since focusOn
                // has already moved the camera.
                addPoi(poi)
                onSelectPoi(poi, false)
            }
            // With no focus POI, the camera fits the map bounds once, then mapOptions is cleared
            // so later calls skip this fit.
            if (focusPoi == null) {
                mapOptions?.getLatLongBounds()?.let { latLongBounds ->
                    val bounds = MSLatLngBounds.create(latLongBounds)
                    bounds?.let {
                        view?.focusOn(bounds)
                    }
                }
                mapOptions = null
            } else {
                // The focus request is used up, even when it had no coordinates and so caused no
                // camera move.
                focusPoi = null
            }
        }
    }

    /**
     * A temporary pin for a selected POI that wasn't drawn otherwise; it is kept outside markers,
     * so isPoiShownOnMap ignores it.
     */
    private var selectedPoiMarker: IMSMarker? = null

    private fun onSelectPoi(poi: MapPoi, animateCamera: Boolean) {
        // The view is told first, and then any earlier temporary pin is removed before a new one
        // is built.
        view?.selectPoi(poi, animateCamera)

        // Remove temporary pin
        selectedPoiMarker?.remove()

        // Show selected marker if it was not visible on the map before
        if (!isPoiShownOnMap(poi.poiId) && poi.polygonCenterPoint != null) {
            buildMarkerOptions(poi) { markerOptions ->
                view?.let { v ->
                    markerOptions ?: return@buildMarkerOptions
                    v.addMarker(markerOptions)?.let { marker ->
                        selectedPoiMarker = marker
                    }
                }
            }
        }
    }

    private fun onDeselectPoi() {
        view?.deselectPoi()

        selectedPoiMarker?.remove()
        selectedPoiMarker = null
    }

    /**
     * Creates a new user poi
     */

    fun createUserPoi(category: Category, position: LatLng) {
        // The stored user POI is shown and selected straight away.
        showNewUserPoi(poiDataProvider.storeUserPoi(category, position), category)
    }

    private fun showNewUserPoi(userPoi: UserPoi, category: Category) {
        val mapPoi = MapPoi.from(context, userPoi)
        // The passed category overrides the one resolved from the user POI.
        mapPoi.category = category

        // This marker is added without the zoom, floor or category filters that addPoi and
        // refreshCategories apply.
        buildMarkerOptions(mapPoi) { markerOptions ->
            view?.let { v ->
                markerOptions ?: return@buildMarkerOptions
                v.addMarker(markerOptions)?.let { marker ->
                    markers[marker.snippet] = marker
                }
            }
        }
        // If pois hasn't loaded yet, the new POI is not kept in it, so clicks and refreshes won't
        // see it.
        pois?.add(mapPoi)
        onSelectPoi(mapPoi, true)
    }

    fun deleteUserPoi(userPoi: UserPoi) {
        // The drawn marker or overlay is removed before the database row is deleted and the list
        // entry is dropped.
        removePoiFromMap(userPoi.id)
        poiDataProvider.deleteUserPoi(userPoi.id)
        pois?.removeIf(MapPresenterDeleteUserPoiClosure(userPoi))
        onDeselectPoi()
    }

    fun renamedUserPoi(userPoi: UserPoi, newName: String) {
        removePoiFromMap(userPoi.id)
        pois?.removeIf(MapPresenterRenamedUserPoiClosure(userPoi))
        onDeselectPoi()
        // The title is updated in the database, then the POI is reloaded and shown again. A
        // reloaded POI without a category is not shown again.
        poiDataProvider.updateUserPoi(userPoi.id, newTitle = newName)
        poiDataProvider.findUserPoi(userPoi.id)?.let { newUserPoi ->
            newUserPoi.category?.get()?.let { category ->
                showNewUserPoi(newUserPoi, category)
            }
        }
    }

    fun onMarkerDragEnd(marker: Marker) {
        // The snippet carries the poiId set in buildMarkerOptions.
        val poiId = marker.snippet
        val userPoi = poiId?.let {
            // updateUserPoi returns the updated POI, or null when nothing was updated; in that
            // case pois is left unchanged.
            poiDataProvider.updateUserPoi(it, marker.position)
        }
        if (userPoi != null) {
            pois?.removeIf(MapPresenterOnMarkerDragEndClosure(poiId))
            val mapPoi = MapPoi.from(context, userPoi)
            pois?.add(mapPoi)
            onSelectPoi(mapPoi, false)
        }
        // Dragging stays allowed when the POI or its category can't be resolved.
        marker.isDraggable = userPoi?.category?.get()?.canMove ?: true
    }

    /**
     * Check if any marker should be shown/hidden based on zoom level
     */
    fun onCameraMove(cameraPosition: MSCameraPosition) {
        // Only POIs whose category has both a positive min and max zoom are checked again. For
        // example, with a range of 14 to 18, a zoom of 13.5 removes the POI and a zoom of 15 adds
        // it if it isn't already shown.
        val zoom = cameraPosition.zoom

        processPois { mapPoi ->
            val category = mapPoi.category
            category?.let {
                category.minZoomLevel.takeIf { it > 0 }?.also { minZoomLevel ->
                    category.maxZoomLevel.takeIf { it > 0 }?.also { maxZoomLevel ->
                        // Check category id against filters
                        val isCategoryVisible = !excludedCategories.contains(mapPoi.category?.getId().toString())

                        // Uses the same floor rule as the loading step in onMapReady.
                        val isPoiVisitble = (selectedFloor == null) || (mapPoi.floorId.toString() == selectedFloor?.getId()) || (mapPoi.floorId == 0)

                        if (zoom >= minZoomLevel && zoom <= maxZoomLevel && isCategoryVisible && isPoiVisitble) {
                            if (!isPoiShownOnMap(mapPoi.poiId)) {
                                addPoi(mapPoi, true)
                            }
                        } else {
                            removePoiFromMap(mapPoi.poiId)
                        }
                    }
                }
            }
        }
    }

    internal fun isPoiShownOnMap(poiId: String): Boolean {
        // A POI counts as shown if it has a tracked marker or ground overlay.
        return markers.containsKey(poiId) || groundOverlays.containsKey(poiId)
    }

    /**
     * A POI without a tracked marker or overlay is left as it is; the map lookups simply find
     * nothing.
     */
    internal fun removePoiFromMap(poiId: String?) {
        markers[poiId]?.remove()
        markers.remove(poiId)

        groundOverlays[poiId]?.remove()
        groundOverlays.remove(poiId)
    }

    fun refreshCategories() {
        // Preferences are read again before the POIs are filtered, so the checks below use the new
        // exclusions.
        excludedCategories = UserPreferences.getExcludedMapCategories(context)
        processPois { mapPoi ->
            if (mapPoi.overlayImage?.size ?: 0 > 0) {
                return@processPois
            } // Filter only markers
            val mapPoiCategoryId = mapPoi.category?.getId()
            if (excludedCategories.contains(mapPoiCategoryId)) {
                removePoiFromMap(mapPoi.poiId)
            } else if (!isPoiShownOnMap(mapPoi.poiId) && ((selectedFloor == null) || (mapPoi.floorId.toString() == selectedFloor?.getId()) || (mapPoi.floorId == 0))) {
                addPoi(mapPoi, true)
            }
        }
    }

    fun refreshFloorPois(floorId: String) {
        // selectedFloor is replaced only after every POI has been passed to the closure. If
        // findFloorById returns null, floor filtering turns off.
        processPois(MapPresenterRefreshFloorPoisClosure(floorId, this))
        selectedFloor = poiDataProvider.findFloorById(floorId)
    }

    private fun processPois(poiFunction: (mapPoi: MapPoi) -> Unit) {
        // Does nothing until pois has been loaded.
        pois?.forEach { mapPoi ->
            poiFunction(mapPoi)
        }
    }

    fun getNonEmptyCategories(mapId: String?) = poiDataProvider.getNonEmptyCategories(mapId)

    fun getFilterableCategories(mapId: String?) = poiDataProvider.getFilterableCategories(mapId)

    /**
     * Common shape for catalogue POIs and user POIs. Each factory fills exactly one of poi and
     * userPoi.
     */
    class  MapPoi
    {
        // Set by both factories; used as the marker snippet and as the key in markers and
        // groundOverlays.
        lateinit var poiId: String
        var coordinates: List<MSLatLng>? = null
        var category: Category? = null
        // 0 when the category has no colour.
        var color: Int = 0
        var strokeColor: Int = 0

        var poi: Poi? = null
        var userPoi: UserPoi? = null

        var map: DynamicMap? = null

        var overlayImage: ImageSet? = null
        var markerImage: ImageSet? = null
        var overlayCacheFile: File? = null
        var markerCacheFile: File? = null
        var draggable: Boolean = false
        // Only the catalogue factory sets this; user POIs leave it null.
        var floorId: Int? = null

        val polygonCenterPoint: MSLatLng?
            get() {
                // Centre of the bounding box, not of the area, and recomputed on every read. For
                // example, (0,0), (0,2) and (2,0) give (1,1).
                return coordinates?.let {
                    val boundsBuilder = MSLatLngBounds.Builder()
                    it.forEach { msLatLng ->
                        boundsBuilder.include(msLatLng)
                    }
                    boundsBuilder.build().center
                }
            }

        companion object {
            fun from(context: Context, poi: Poi?, categories: SparseArray<Category>, map: DynamicMap? = null): MapPoi? {
                // Returns null for a null POI or for a category id missing from categories. A
                // non-numeric category_id makes toInt throw NumberFormatException.
                poi ?: return null

                val mapPoi = MapPoi()
                mapPoi.poi = poi

                mapPoi.poiId = poi.getId()
                mapPoi.category = poi.category_id?.toInt(10)?.let { categories.get(it) }
                if (mapPoi.category == null) {
                    return null
                }

                mapPoi.map = map

                mapPoi.color = if (!mapPoi.category?.color.isNullOrEmpty()) {
                    Color.parseColor(mapPoi.category?.color)
                } else {
                    0
                }

                mapPoi.overlayImage = poi.map_overlay_image
                // A marker image on the POI takes precedence over the category's marker image.
                mapPoi.markerImage = poi.map_marker_image ?: mapPoi.category?.mapMarkerImage
                mapPoi.overlayCacheFile = poi.getCacheFile(context, "overlay")
                mapPoi.markerCacheFile = poi.getCacheFile(context, "marker")
                mapPoi.floorId = poi.floor_id

                // The stroke colour falls back to the fill colour when the category has no stroke
                // colour or an empty one.
                mapPoi.strokeColor = if (mapPoi.category?.strokeColor?.isNotEmpty() == true) {
                    Color.parseColor(mapPoi.category?.strokeColor)
                } else {
                    mapPoi.color
                }

                // Coordinates that MSLatLng.create rejects are dropped rather than failing the
                // whole POI.
                mapPoi.coordinates = poi.coordinatesList?.mapNotNull { coordinate ->
                    MSLatLng.create(coordinate)
                }

                return mapPoi
            }

            /**
             * Never returns null. A user POI has at most one coordinate, so its centre is that
             * point.
             */
            fun from(context: Context, userPoi: UserPoi): MapPoi {
                val mapPoi = MapPoi()

                mapPoi.userPoi = userPoi

                mapPoi.poiId = userPoi.id
                mapPoi.category = userPoi.category?.get()
                mapPoi.coordinates = MSLatLng.create(userPoi.location)?.let { listOf(it) }
                mapPoi.color = if (!mapPoi.category?.color.isNullOrEmpty()) {
                    Color.parseColor(mapPoi.category?.color)
                } else {
                    0
                }
                mapPoi.strokeColor = mapPoi.category?.strokeColor?.let { Color.parseColor(it) } ?: mapPoi.color
                // A user POI can be dragged unless its category sets canMove to false.
                mapPoi.draggable = mapPoi.category?.canMove ?: true

                mapPoi.overlayImage = userPoi.overlayImage
                mapPoi.markerImage = userPoi.markerImage ?: mapPoi.category?.mapMarkerImage
                mapPoi.overlayCacheFile = userPoi.getCacheFile(context, "overlay")
                mapPoi.markerCacheFile = userPoi.getCacheFile(context, "marker")

                return mapPoi
            }
        }
    }
}
