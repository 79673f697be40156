/*
 * Measures distances from a shared last known location to map coordinates and formats the nearest
 * one in localized metres or kilometres; until lastLocation is set, every result is null.
 */
package com.briterio.base.model.service

import android.content.Context
import android.location.Location

import com.briterio.base.R
import com.google.android.gms.maps.model.LatLng

object LocationService {

    var lastLocation: Location? = null

    @JvmStatic
    fun getFormattedDistanceTo(context: Context, coordinatesList: List<LatLng>?): String? {
        // Null or empty input, or no known location, yields null; otherwise the smallest distance
        // wins.
        val distanceToInM = coordinatesList?.map { distanceTo(it) }
                ?.filterNotNull()
                ?.sortedWith(compareBy { it })
                ?.firstOrNull()
                ?: return null

        return when {
            // Integer division truncates, so 5400 m gives 5 km.
            distanceToInM >= 5000 -> "${distanceToInM / 1000}${context.getString(R.string.general_units_distance_km)}"
            distanceToInM >= 0 -> "$distanceToInM${context.getString(R.string.general_units_distance_m)}"
            else -> null
        }
    }


    fun distanceTo(location: LatLng): Int? {
        val locationToTrack = lastLocation ?: return null

        // distanceBetween writes the distance in metres into the first slot.
        val result = floatArrayOf(0f)
        Location.distanceBetween(locationToTrack.latitude,
                locationToTrack.longitude,
                location.latitude, location.longitude,
                result)

        return result.firstOrNull()?.toInt()
    }
}
