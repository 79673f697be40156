/*
 * Gives the public entry point for ground overlay options. It delegates every
 * IMSGroundOverlayOptions member to a client chosen at creation and adds only a host-aware
 * toString. create() with no arguments checks the host mode first, while create(gmsOptions) and
 * asMS wrap existing Google options without any check.
 */
package co.selrania.android.mobileservices.map.mapview.compitability.groundoverlay

import co.selrania.android.mobileservices.core.MSCore
import co.selrania.android.mobileservices.core.enums.MSHostMode
import co.selrania.android.mobileservices.core.extra.MSUnknownServiceHostException
import co.selrania.android.mobileservices.map.mapview.compitability.groundoverlay.clients.GMSGroundOverlayOptionsClient

import com.google.android.gms.maps.model.GroundOverlayOptions

/**
 * Kotlin's "by replacement" forwards every interface member to the wrapped client, so this class
 * keeps no state of its own.
 */
class MSGroundOverlayOptions private constructor(replacement: IMSGroundOverlayOptions) : IMSGroundOverlayOptions by replacement {

    override fun toString(): String {
        return "$SERVICE_NAME on [${MSCore.servicesHostMode.localizedName}]"
    }

    companion object {
        const val SERVICE_NAME = "Ground overlay options"

        @JvmStatic
        fun create(gmsOptions: GroundOverlayOptions): IMSGroundOverlayOptions {
            return MSGroundOverlayOptions(GMSGroundOverlayOptionsClient(gmsOptions))
        }

        /**
         * This extension is declared in the companion, so Kotlin callers need it in scope to write
         * options.asMS(). It is the same as create(this).
         */
        @JvmStatic
        fun GroundOverlayOptions.asMS(): IMSGroundOverlayOptions {
            return create(gmsOptions = this)
        }

        @JvmStatic
        fun create(): IMSGroundOverlayOptions {
            // Unlike the else branch in MSCameraUpdate, this when lists each mode by name. Adding
            // a host mode makes it stop compiling until a branch is added.
            return when (MSCore.servicesHostMode) {
                MSHostMode.GOOGLE_SERVICES -> create(GroundOverlayOptions())
                MSHostMode.UNKNOWN -> throw MSUnknownServiceHostException(SERVICE_NAME)
            }
        }
    }
}
