/*
 * Defines polyline options backed by a Google Maps PolylineOptions. Each readable property is
 * paired with a setter of the same name that returns IMSPolylineOptions, so calls can be chained.
 * Points can be added one at a time or several at once.
 */
package co.selrania.android.mobileservices.map.mapview.compitability.polyline

import co.selrania.android.mobileservices.map.mapview.compitability.latlong.MSLatLng

import com.google.android.gms.maps.model.PolylineOptions

interface IMSPolylineOptions {
    val gmsPolylineOptions: PolylineOptions
    val points: List<MSLatLng>

    fun add(point: MSLatLng): IMSPolylineOptions
    fun add(vararg points: MSLatLng): IMSPolylineOptions
    fun addAll(vararg point: MSLatLng): IMSPolylineOptions

    val isClickable: Boolean
    fun clickable(value: Boolean): IMSPolylineOptions

    val width: Float
    fun width(width: Float): IMSPolylineOptions

    val color: Int
    fun color(value: Int): IMSPolylineOptions

    val isVisible: Boolean
    fun visible(value: Boolean): IMSPolylineOptions

    val geodesic: Boolean
    fun geodesic(value: Boolean): IMSPolylineOptions

    val jointType: Int
    fun jointType(value: Int): IMSPolylineOptions

    val zIndex: Float
    fun zIndex(value: Float): IMSPolylineOptions
}
