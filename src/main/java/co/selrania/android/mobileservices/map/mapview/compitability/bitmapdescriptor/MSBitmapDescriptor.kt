/*
 * Wraps a Google Maps BitmapDescriptor behind a check of the services host mode. Every factory
 * method reads MSCore.servicesHostMode at call time, so a mode change affects only later calls. In
 * Google mode, each method passes its argument to the matching BitmapDescriptorFactory call and
 * wraps the result through the private constructor. In unknown mode, each method throws
 * MSUnknownServiceHostException carrying SERVICE_NAME. The companion's create wraps a descriptor
 * that already exists, and its hue constants are the values meant for defaultMarker(value).
 */
package co.selrania.android.mobileservices.map.mapview.compitability.bitmapdescriptor

import android.graphics.Bitmap

import co.selrania.android.mobileservices.core.MSCore
import co.selrania.android.mobileservices.core.enums.MSHostMode
import co.selrania.android.mobileservices.core.extra.MSUnknownServiceHostException

import com.google.android.gms.maps.model.BitmapDescriptor
import com.google.android.gms.maps.model.BitmapDescriptorFactory
import com.google.android.gms.maps.model.RuntimeRemoteException

/**
 * The constructor is private, so instances come only from the factory methods or from create; the
 * wrapped descriptor stays public for code that must hand it to the Google API.
 */
class MSBitmapDescriptor private constructor(
    val gmsBitmapDescriptor: BitmapDescriptor? = null
)
{
    /**
     * Each when is an exhaustive expression with no else branch, so adding a host mode stops this
     * object compiling until every method handles the new mode.
     */
    object MSBitmapDescriptorFactory
    {
        // Java callers see these methods as static and are told that a RuntimeRemoteException may
        // be thrown, while Kotlin callers are not forced to catch it.
        @JvmStatic
        @Throws(RuntimeRemoteException::class)
        fun fromAsset(asset: String): MSBitmapDescriptor =
            when (MSCore.servicesHostMode)
            {
                MSHostMode.GOOGLE_SERVICES -> MSBitmapDescriptor(BitmapDescriptorFactory.fromAsset(asset))

                // The exception is thrown before any Google code runs, so an unknown host never
                // reaches BitmapDescriptorFactory.
                MSHostMode.UNKNOWN         -> throw MSUnknownServiceHostException(MSBitmapDescriptor.SERVICE_NAME)
            }

        @JvmStatic
        @Throws(RuntimeRemoteException::class)
        fun fromBitmap(bitmap : Bitmap): MSBitmapDescriptor =
            when (MSCore.servicesHostMode)
            {
                MSHostMode.GOOGLE_SERVICES -> MSBitmapDescriptor(BitmapDescriptorFactory.fromBitmap(bitmap))

                MSHostMode.UNKNOWN         -> throw MSUnknownServiceHostException(MSBitmapDescriptor.SERVICE_NAME)
            }

        @JvmStatic
        @Throws(RuntimeRemoteException::class)
        fun fromFile(file : String): MSBitmapDescriptor =
            when (MSCore.servicesHostMode)
            {
                MSHostMode.GOOGLE_SERVICES -> MSBitmapDescriptor(BitmapDescriptorFactory.fromFile(file))

                MSHostMode.UNKNOWN         -> throw MSUnknownServiceHostException(MSBitmapDescriptor.SERVICE_NAME)
            }

        @JvmStatic
        @Throws(RuntimeRemoteException::class)
        fun fromPath(path : String): MSBitmapDescriptor =
            when (MSCore.servicesHostMode)
            {
                MSHostMode.GOOGLE_SERVICES -> MSBitmapDescriptor(BitmapDescriptorFactory.fromPath(path))

                MSHostMode.UNKNOWN         -> throw MSUnknownServiceHostException(MSBitmapDescriptor.SERVICE_NAME)
            }

        @JvmStatic
        @Throws(RuntimeRemoteException::class)
        fun fromResource(resource : Int): MSBitmapDescriptor =
            when (MSCore.servicesHostMode)
            {
                MSHostMode.GOOGLE_SERVICES -> MSBitmapDescriptor(BitmapDescriptorFactory.fromResource(resource))

                MSHostMode.UNKNOWN         -> throw MSUnknownServiceHostException(MSBitmapDescriptor.SERVICE_NAME)
            }

        // Returns Google's default marker pin with no hue argument, wrapped the same way as the
        // other factory results.
        @JvmStatic
        @Throws(RuntimeRemoteException::class)
        fun defaultMarker(): MSBitmapDescriptor =
            when (MSCore.servicesHostMode)
            {
                MSHostMode.GOOGLE_SERVICES -> MSBitmapDescriptor(BitmapDescriptorFactory.defaultMarker())

                MSHostMode.UNKNOWN         -> throw MSUnknownServiceHostException(MSBitmapDescriptor.SERVICE_NAME)
            }

        // value is the hue of the default marker, for example one of the HUE_ constants below,
        // such as HUE_AZURE.
        @JvmStatic
        @Throws(RuntimeRemoteException::class)
        fun defaultMarker(value : Float): MSBitmapDescriptor =
            when (MSCore.servicesHostMode)
            {
                MSHostMode.GOOGLE_SERVICES -> MSBitmapDescriptor(BitmapDescriptorFactory.defaultMarker(value))

                MSHostMode.UNKNOWN         -> throw MSUnknownServiceHostException(MSBitmapDescriptor.SERVICE_NAME)
            }
    }

    companion object
    {
        /**
         * The name of the service that is used when an [MSUnknownServiceHostException] is thrown.
         */
        internal const val SERVICE_NAME = "Bitmap Descriptor"

        /**
         * Create an [MSBitmapDescriptor] based on its Google counterpart.
         *
         * @param gmsBitmapDescriptor The service specific bitmap descriptor to apply.
         */
        @JvmStatic
        fun create(
            gmsBitmapDescriptor : BitmapDescriptor
        ): MSBitmapDescriptor =
            MSBitmapDescriptor(gmsBitmapDescriptor)

        // These are compile-time copies of Google's hue constants, inlined into the calling code,
        // for passing to defaultMarker(value).
        const val HUE_AZURE   = BitmapDescriptorFactory.HUE_AZURE
        const val HUE_BLUE    = BitmapDescriptorFactory.HUE_BLUE
        const val HUE_CYAN    = BitmapDescriptorFactory.HUE_CYAN
        const val HUE_GREEN   = BitmapDescriptorFactory.HUE_GREEN
        const val HUE_MAGENTA = BitmapDescriptorFactory.HUE_MAGENTA
        const val HUE_ORANGE  = BitmapDescriptorFactory.HUE_ORANGE
        const val HUE_RED     = BitmapDescriptorFactory.HUE_RED
        const val HUE_ROSE    = BitmapDescriptorFactory.HUE_ROSE
        const val HUE_VIOLET  = BitmapDescriptorFactory.HUE_VIOLET
        const val HUE_YELLOW  = BitmapDescriptorFactory.HUE_YELLOW
    }
}
