/*
 * Wraps a Google Maps Projection behind IMSProjection. The private constructor means instances
 * come only from create or the asMS extension, and every conversion call is forwarded to
 * GMSProjectionClient through Kotlin class delegation.
 */
package co.selrania.android.mobileservices.map.mapview.compitability.projection

import co.selrania.android.mobileservices.core.MSCore
import co.selrania.android.mobileservices.map.mapview.compitability.projection.clients.GMSProjectionClient

import com.google.android.gms.maps.Projection

/**
 * Converts between screen points and map coordinates
 */
class MSProjection private constructor(client: IMSProjection) : IMSProjection by client {

    /**
     * Reads the host mode each time it is called, not when the projection is built.
     */
    override fun toString(): String = "Projection on [${MSCore.servicesHostMode.localizedName}]"

    companion object {
        internal const val SERVICE_NAME = "Projection"

        @JvmStatic
        fun create(gmsProjection: Projection): IMSProjection {
            return MSProjection(GMSProjectionClient(gmsProjection))
        }

        @JvmStatic
        fun Projection.asMS(): IMSProjection = create(this)
    }
}
