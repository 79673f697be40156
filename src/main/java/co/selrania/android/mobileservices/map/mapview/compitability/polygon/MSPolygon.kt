/*
 * Wraps a Google Maps Polygon as an IMSPolygon, with asMS as the only way to build one. toString
 * names the current services host mode.
 */
package co.selrania.android.mobileservices.map.mapview.compitability.polygon

import co.selrania.android.mobileservices.core.MSCore

import com.google.android.gms.maps.model.Polygon

class MSPolygon private constructor(override val gmsPolygon: Polygon) : IMSPolygon {

    override fun toString(): String {
        return "$SERVICE_NAME on [${MSCore.servicesHostMode.localizedName}]"
    }

    companion object {
        const val SERVICE_NAME = "Polygon"

        @JvmStatic
        fun asMS(polygon: Polygon): IMSPolygon = MSPolygon(polygon)
    }
}
