/*
 * Exposes the Google Maps PolygonOptions that an implementation wraps.
 */
package co.selrania.android.mobileservices.map.mapview.compitability.polygonoptions

import com.google.android.gms.maps.model.PolygonOptions

interface IMSPolygonOptions {
    val gmsPolygonOptions: PolygonOptions
}
