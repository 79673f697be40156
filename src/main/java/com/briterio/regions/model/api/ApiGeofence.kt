/*
 * Circular geofence: centre coordinates and an integer radius.
 */
package com.briterio.regions.model.api

data class ApiGeofence(val lat: Double, val lng: Double, val radius: Int)
