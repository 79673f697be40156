/*
 * Gives access to the Google Maps polygon behind a wrapper.
 */
package co.selrania.android.mobileservices.map.mapview.compitability.polygon

import com.google.android.gms.maps.model.Polygon

interface IMSPolygon {
    val gmsPolygon: Polygon
}
