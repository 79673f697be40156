/*
 * Converts between Point and MSLatLng by calling the wrapped Google Projection, and skips the
 * projection when the input is null.
 */
package co.selrania.android.mobileservices.map.mapview.compitability.projection.clients

import android.graphics.Point

import co.selrania.android.mobileservices.map.mapview.compitability.latlong.MSLatLng
import co.selrania.android.mobileservices.map.mapview.compitability.projection.IMSProjection

import com.google.android.gms.maps.Projection

class GMSProjectionClient(private val gmsProjection: Projection) : IMSProjection {

    /**
     * A null point still goes through MSLatLng.create, with null as its argument.
     */
    override fun fromScreenLocation(point: Point?): MSLatLng? =
            MSLatLng.create(point?.let { gmsProjection.fromScreenLocation(it) })

    /**
     * Returns null when latLng is null or its asGms value is null.
     */
    override fun toScreenLocation(latLng: MSLatLng?): Point? =
            latLng?.asGms?.let { gmsProjection.toScreenLocation(it) }
}
