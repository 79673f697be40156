/*
 * Declares two-way conversion between screen pixels and map coordinates, and both methods take and
 * return nullable values.
 */
package co.selrania.android.mobileservices.map.mapview.compitability.projection

import android.graphics.Point

import co.selrania.android.mobileservices.map.mapview.compitability.latlong.MSLatLng

interface IMSProjection {
    fun fromScreenLocation(point: Point?): MSLatLng?
    fun toScreenLocation(latLng: MSLatLng?): Point?
}
