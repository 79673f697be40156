/*
 * Chooses a map view helper for the current services host mode and wraps it so callers only see
 * IMSMapViewHelper. The context-based create builds a Google Maps MapView and passes it to the
 * MapView-based create. That second create wraps a GMSMapViewHelper, and every interface call is
 * delegated to it. An UNKNOWN host mode throws instead of returning a helper.
 */
package co.selrania.android.mobileservices.map.mapview.viewhelper

import android.content.Context
import android.util.AttributeSet
import co.selrania.android.mobileservices.core.MSCore
import co.selrania.android.mobileservices.core.enums.MSHostMode
import co.selrania.android.mobileservices.core.extra.MSUnknownServiceHostException
import co.selrania.android.mobileservices.map.mapview.view.MSMapView
import co.selrania.android.mobileservices.map.mapview.viewhelper.clients.GMSMapViewHelper
import com.google.android.gms.maps.MapView

/**
 * The constructor is private, so instances come only from the create factories, which always
 * supply a GMS client.
 */
class MSMapViewHelper private constructor(client: IMSMapViewHelper) : IMSMapViewHelper by client {
    companion object {
        const val SERVICE_NAME = "MS Map View helper"

        @JvmStatic
        @JvmOverloads
        @Throws(MSUnknownServiceHostException::class)
        fun create(
                context: Context,
                attrs: AttributeSet? = null,
                defStyleAttr: Int? = null,
                mapViewMode: MSMapView.MSMapViewMode = MSMapView.MSMapViewMode.DEFAULT_MODE
        ): IMSMapViewHelper =
                when (MSCore.servicesHostMode) {
                    MSHostMode.GOOGLE_SERVICES ->
                        create(
                                gmsMapView =
                                when {
                                    // defStyleAttr counts only when attrs is present, and a null
                                    // defStyleAttr becomes 0; without attrs it is ignored.
                                    attrs != null -> MapView(context, attrs, defStyleAttr ?: 0)
                                    else -> MapView(context)
                                },
                                mapViewMode = mapViewMode
                        )

                    // The exception carries SERVICE_NAME so the failure names which service had no
                    // supported host.
                    MSHostMode.UNKNOWN -> throw MSUnknownServiceHostException(SERVICE_NAME)
                }

        @JvmStatic
        fun create(
                gmsMapView: MapView,
                mapViewMode: MSMapView.MSMapViewMode
        ): IMSMapViewHelper =
                MSMapViewHelper(client = GMSMapViewHelper(gmsMapView = gmsMapView, mapViewMode = mapViewMode))
    }

    //region - Debug
    override fun toString(): String = "$SERVICE_NAME on [${MSCore.servicesHostMode.localizedName}]"
    //endregion
}
