/*
 * Builds IMSPolylineOptions from Google PolylineOptions. create wraps them in a
 * GMSPolylineOptionsClient and delegates every interface member to it. Only toString is
 * overridden, and it reports the current services host mode.
 */
package co.selrania.android.mobileservices.map.mapview.compitability.polyline

import co.selrania.android.mobileservices.core.MSCore
import co.selrania.android.mobileservices.map.mapview.compitability.polyline.clients.GMSPolylineOptionsClient

import com.google.android.gms.maps.model.PolylineOptions

class MSPolylineOptions private constructor(client: IMSPolylineOptions) : IMSPolylineOptions by client {

    override fun toString(): String {
        return "$SERVICE_NAME on [${MSCore.servicesHostMode.localizedName}]"
    }

    companion object {
        const val SERVICE_NAME = "Polyline options"

        @JvmStatic
        fun create(gmsOptions: PolylineOptions): IMSPolylineOptions =
                MSPolylineOptions(GMSPolylineOptionsClient(gmsOptions))
    }
}
