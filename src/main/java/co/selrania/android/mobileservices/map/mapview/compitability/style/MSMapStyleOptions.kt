/*
 * Picks a map style from raw resources according to the current services host mode. The private
 * constructor means instances come only from loadRawResourceStyle.
 */
package co.selrania.android.mobileservices.map.mapview.compitability.style

import android.content.Context
import android.content.res.Resources

import co.selrania.android.mobileservices.core.MSCore
import co.selrania.android.mobileservices.core.enums.MSHostMode
import co.selrania.android.mobileservices.core.extra.MSUnknownServiceHostException

import com.google.android.gms.maps.model.MapStyleOptions

class MSMapStyleOptions private constructor(val gmsMapStyleOptions: MapStyleOptions? = null) {

    override fun toString(): String = "Style options on [${MSCore.servicesHostMode.localizedName}]"

    companion object {
        internal const val SERVICE_NAME = "Style options"

        @JvmStatic
        @Throws(Resources.NotFoundException::class)
        fun loadRawResourceStyle(context: Context, resourceGoogle: Int?, resourceHuawei: Int? = null): MSMapStyleOptions =
                when (MSCore.servicesHostMode) {
                    MSHostMode.GOOGLE_SERVICES -> {
                        MSMapStyleOptions(resourceGoogle?.let { MapStyleOptions.loadRawResourceStyle(context, it) })
                    }
                    // Fails with this service's name when no host is known.
                    MSHostMode.UNKNOWN -> throw MSUnknownServiceHostException(SERVICE_NAME)
                }
    }
}
