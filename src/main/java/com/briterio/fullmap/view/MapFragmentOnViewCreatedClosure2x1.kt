/*
 * Moves the fragment's map camera to a reported location at zoom 17. Nothing happens when the
 * location is null or the map is not yet available.
 */
package com.briterio.fullmap.view

import android.location.Location
import co.selrania.android.mobileservices.map.mapview.compitability.cameraupdate.MSCameraUpdate
import co.selrania.android.mobileservices.map.mapview.compitability.latlong.MSLatLng

class MapFragmentOnViewCreatedClosure2x1(val fragment: MapFragment) : (Location?) -> Unit {

  override fun invoke(location: Location?) {
    location ?: return
    val map = fragment.map
    map?.animateCamera(
      MSCameraUpdate.newLatLngZoom(
        MSLatLng(
          location.latitude,
          location.longitude
        ), 17f
      )
    )
  }

}
