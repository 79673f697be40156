/*
 * Builds camera changes for the map through static factories. Each factory reads the current host
 * mode. Under Google services it wraps the matching CameraUpdateFactory result in an
 * MSCameraUpdate, and in any other mode it throws MSUnknownServiceHostException("Map Services").
 * The private constructor leaves these factories as the only way to get an instance, and the
 * wrapped gmsCameraUpdate stays public so it can be handed to the Google map.
 */
package co.selrania.android.mobileservices.map.mapview.compitability.cameraupdate

import co.selrania.android.mobileservices.core.MSCore
import co.selrania.android.mobileservices.core.enums.MSHostMode
import co.selrania.android.mobileservices.core.extra.MSUnknownServiceHostException
import co.selrania.android.mobileservices.map.mapview.compitability.cameraposition.MSCameraPosition
import co.selrania.android.mobileservices.map.mapview.compitability.latlong.MSLatLng
import co.selrania.android.mobileservices.map.mapview.compitability.latlong.MSLatLngBounds

import com.google.android.gms.maps.CameraUpdate
import com.google.android.gms.maps.CameraUpdateFactory
import com.google.android.gms.maps.model.RuntimeRemoteException

/**
 * This can hold null. The bounds factories pass null through when their bounds, or its Google
 * form, is null, instead of throwing.
 */
class MSCameraUpdate private constructor(
        val gmsCameraUpdate: CameraUpdate? = null
) {
    /**
     * The host mode is read when toString is called, so the text shows the current mode rather
     * than the one the update was built under.
     */
    override fun toString(): String {
        return "$SERVICE_NAME on [${MSCore.servicesHostMode.localizedName}]"
    }

    companion object {
        const val SERVICE_NAME = "Camera Update"

        /**
         * The Throws list is declared for Java callers. In any host mode other than Google
         * services, the exception is thrown before getAsGms is called on the position.
         */
        @JvmStatic
        @Throws(RuntimeException::class, RuntimeRemoteException::class)
        fun newCameraPosition(cameraPosition: MSCameraPosition)
                = when (MSCore.servicesHostMode) {
            MSHostMode.GOOGLE_SERVICES -> MSCameraUpdate(CameraUpdateFactory.newCameraPosition(cameraPosition.getAsGms()))
            else -> throw MSUnknownServiceHostException("Map Services") }

        @JvmStatic
        fun newLatLng(value: MSLatLng)
                = when (MSCore.servicesHostMode) {
            MSHostMode.GOOGLE_SERVICES -> MSCameraUpdate(CameraUpdateFactory.newLatLng(value.asGms))
            else -> throw MSUnknownServiceHostException("Map Services") }

        @JvmStatic
        fun newLatLngZoom(value: MSLatLng, zoom: Float)
                = when (MSCore.servicesHostMode) {
            MSHostMode.GOOGLE_SERVICES -> MSCameraUpdate(CameraUpdateFactory.newLatLngZoom(value.asGms, zoom))
            else -> throw MSUnknownServiceHostException("Map Services") }

        @JvmStatic
        fun newLatLngBounds(bounds: MSLatLngBounds?, padding: Int)
                = when (MSCore.servicesHostMode) {
            // For example, bounds = null gives MSCameraUpdate(null) and the padding is ignored,
            // with no exception. A non-null bounds whose asGms is null gives the same result.
            MSHostMode.GOOGLE_SERVICES -> MSCameraUpdate(bounds?.asGms?.let { CameraUpdateFactory.newLatLngBounds(it, padding) })
            else -> throw MSUnknownServiceHostException("Map Services") }

        @SuppressWarnings("DuplicatedCode")
        @JvmStatic
        fun newLatLngBounds(bounds: MSLatLngBounds?, width: Int, height: Int, padding: Int)
                = when (MSCore.servicesHostMode) {
            // The null handling matches the padding-only overload, and width and height are passed
            // straight to the Google factory.
            MSHostMode.GOOGLE_SERVICES -> MSCameraUpdate(bounds?.asGms?.let { CameraUpdateFactory.newLatLngBounds(it, width, height, padding) })
            else -> throw MSUnknownServiceHostException("Map Services") }

        @JvmStatic
        fun scrollBy(xPixel: Float, yPixel: Float)
                = when (MSCore.servicesHostMode) {
            // The pixel offsets go to the Google factory unchanged, with no scaling or rounding
            // here.
            MSHostMode.GOOGLE_SERVICES -> MSCameraUpdate(CameraUpdateFactory.scrollBy(xPixel, yPixel))
            else -> throw MSUnknownServiceHostException("Map Services") }

        @JvmStatic
        fun zoomTo(value: Float)
                = when (MSCore.servicesHostMode) {
            // zoomTo sets an absolute level, while zoomBy below adds a relative amount, so
            // zoomBy(1f) from level 10 aims at 11.
            MSHostMode.GOOGLE_SERVICES -> MSCameraUpdate(CameraUpdateFactory.zoomTo(value))
            else -> throw MSUnknownServiceHostException("Map Services") }

        @JvmStatic
        fun zoomBy(value: Float)
                = when (MSCore.servicesHostMode) {
            MSHostMode.GOOGLE_SERVICES -> MSCameraUpdate(CameraUpdateFactory.zoomBy(value))
            else -> throw MSUnknownServiceHostException("Map Services") }

        @JvmStatic
        fun zoomIn()
                = when (MSCore.servicesHostMode) {
            // This takes no arguments, yet the host-mode check still runs and can throw.
            MSHostMode.GOOGLE_SERVICES -> MSCameraUpdate(CameraUpdateFactory.zoomIn())
            else -> throw MSUnknownServiceHostException("Map Services") }

        @JvmStatic
        fun zoomOut()
                = when (MSCore.servicesHostMode) {
            MSHostMode.GOOGLE_SERVICES -> MSCameraUpdate(CameraUpdateFactory.zoomOut())
            else -> throw MSUnknownServiceHostException("Map Services") }
    }
}
