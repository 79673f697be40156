package co.selrania.android.mobileservices.map.mapview.compitability.cameraposition

import android.content.Context
import android.util.AttributeSet

import co.selrania.android.mobileservices.core.MSCore
import co.selrania.android.mobileservices.core.enums.MSHostMode
import co.selrania.android.mobileservices.core.extra.MSUnknownServiceHostException
import co.selrania.android.mobileservices.map.mapview.compitability.cameraposition.clients.GMSCameraPositionClient
import co.selrania.android.mobileservices.map.mapview.compitability.latlong.MSLatLng

import com.google.android.gms.maps.model.CameraPosition

/**
 * All four properties delegate to the client, so they read straight from the wrapped position.
 * getAsGms() needs a non-null target and throws NullPointerException without one.
 */
class MSCameraPosition private constructor(
    client: IMSCameraPosition
) : IMSCameraPosition by client
{
    /**
     * Returns a `Camera Position` built based on the Google specific support.
     *
     * @return The built [CameraPosition] for Google.
     */
    fun getAsGms(): CameraPosition =
        CameraPosition.builder()
                      .target(target!!.asGms)
                      .zoom(zoom)
                      .tilt(tilt)
                      .bearing(bearing)
                      .build()

    // This shows only the current host mode, not the camera values, so different positions print
    // the same text.
    override fun toString(): String =
        "Camera Position on [${MSCore.servicesHostMode.localizedName}]"

    companion object
    {
        /**
         * The name of this service.
         */
        internal const val SERVICE_NAME = "Camera Position"

        /**
         * Create an [MSCameraPosition] based on its Google counterpart.
         *
         * @param value The service specific camera position to apply.
         */
        @JvmStatic
        fun create(
            value: CameraPosition
        ): MSCameraPosition {

            // This overload never checks the host mode; it always wraps the value in a Google
            // client.
            val client = GMSCameraPositionClient(value)

            return MSCameraPosition(client)
        }

        /**
         * Create an [MSCameraPosition] with lat, lng and zoom
         *
         * @param latLong The service specific lat, lng to apply.
         * @param zoom The service specific zoom level to apply.
         */
        @JvmStatic
        fun fromLatLngZoom(
            latLong: MSLatLng,
            zoom : Float
        ): MSCameraPosition  =

            when (MSCore.servicesHostMode)
            {
                // For example, fromLatLngZoom(latLng, 15f) yields zoom 15 with tilt 0 and bearing
                // 0.
                MSHostMode.GOOGLE_SERVICES -> create(
                    CameraPosition.fromLatLngZoom(latLong.asGms, zoom) //as GMS CameraPosition
                )

                MSHostMode.UNKNOWN         -> throw MSUnknownServiceHostException("Map Services")
            }

        /**
         * Create an [MSCameraPosition] with target, zoom, tilt and bearing
         * @param target the position the camera looks at
         * @param zoom the zoom level
         * @param tilt represents the viewing angle
         * @param bearing represents the camera rotation
         */
        @JvmStatic
        fun create(
            target: MSLatLng,
            zoom: Float,
            tilt: Float,
            bearing: Float
        ): MSCameraPosition =

            when (MSCore.servicesHostMode)
            {
                // The target is converted through asGms before building. Zoom, tilt and bearing
                // pass through unchanged.
                MSHostMode.GOOGLE_SERVICES -> create(
                    CameraPosition.builder()
                        .target(target.asGms)
                        .zoom(zoom)
                        .tilt(tilt)
                        .bearing(bearing).build()
                )

                MSHostMode.UNKNOWN         -> throw MSUnknownServiceHostException("Map Services")
            }
        /**
         *
         * Create an [MSCameraPosition] from XML attributes
         *
         * @param context the context used to read the attributes
         * @param attributeSet the attributes to read the camera position from
         */
        @JvmStatic
        fun createFromAttributes(
            context: Context,
            attributeSet: AttributeSet
        ): MSCameraPosition =

            when(MSCore.servicesHostMode)
            {
                // The Google result is nullable, and !! turns a null result into a
                // NullPointerException instead of an empty wrapper.
                MSHostMode.GOOGLE_SERVICES -> CameraPosition.createFromAttributes(context, attributeSet)
                    .run {
                        create(
                            this!!
                        )
                    }
                // Under UNKNOWN the attributes are never read, and the exception is thrown first.
                MSHostMode.UNKNOWN -> throw MSUnknownServiceHostException("Map Services")
            }
    }
}
