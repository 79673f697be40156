/*
 * Handles a chosen category by logging it to analytics and creating a user POI just north of the
 * user's position. It then centres the map there at zoom 17 and removes the activity overlay.
 */
package com.briterio.fullmap.view

import android.view.ViewGroup
import co.selrania.android.mobileservices.map.mapview.compitability.cameraupdate.MSCameraUpdate
import co.selrania.android.mobileservices.map.mapview.compitability.latlong.MSLatLng
import com.briterio.base.analytics.Analytics
import com.briterio.fullmap.presenter.MapPresenter
import com.briterio.pois.model.database.entity.Category
import com.google.android.gms.maps.model.LatLng

class MapFragmentOnViewCreatedClosure3x1x1(
  val fragment: MapFragment,
  val group: ViewGroup,
) : (Category) -> Unit {

  override fun invoke(category: Category) {

    Analytics.getAnalytics()
      .trackUserPoiAdded(category.name ?: "", category.id.toString())

    // New POI: use the current location, falling back to the camera target

    val context = group.context

    // If there is no current location, the camera target is used instead. When that target is also
    // null, checkNotNull throws IllegalStateException.
    val latLng: LatLng = fragment.getCurrentLocation(context) ?:
      checkNotNull(fragment.map?.gmsMap?.cameraPosition?.target)

    // Offset the location a bit up.
    val newLatLng = LatLng(latLng.latitude + 0.0001, latLng.longitude)

    val presenter: MapPresenter = fragment.presenter
    presenter.createUserPoi(category, newLatLng)

    // Requires the map to be present here. A null map throws NullPointerException after the POI
    // has already been created.
    fragment.map!!.animateCamera(
      MSCameraUpdate.newLatLngZoom(MSLatLng.create(newLatLng)!!, 17f)
    )

    fragment.mainActivity?.removeOverlay()
  }

}
