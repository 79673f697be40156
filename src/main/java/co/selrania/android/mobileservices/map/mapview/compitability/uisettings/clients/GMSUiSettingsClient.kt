/*
 * Adapts Google Maps UiSettings to the IMSUiSettings interface by pairing each is/set method with
 * the matching Google property. No state is kept here: every getter reads the wrapped object at
 * call time and every setter writes to it at once, so a change made directly on the same
 * UiSettings shows up through this adapter too.
 */
package co.selrania.android.mobileservices.map.mapview.compitability.uisettings.clients

import co.selrania.android.mobileservices.map.mapview.compitability.uisettings.IMSUiSettings
import com.google.android.gms.maps.UiSettings as GMSUiSettings

/**
 * The wrapped object is also exposed as an interface property, so callers holding only
 * IMSUiSettings can still reach the underlying Google object.
 */
class GMSUiSettingsClient(
    override val gmsUiSettings: GMSUiSettings
) : IMSUiSettings {

    override fun isCompassEnabled(): Boolean {
        return gmsUiSettings.isCompassEnabled
    }

    /**
     * Setters do no checks of their own; the Boolean is handed to Google Maps as it is.
     */
    override fun setCompassEnabled(value: Boolean) {
        gmsUiSettings.isCompassEnabled = value
    }

    override fun isIndoorLevelPickerEnabled(): Boolean {
        return gmsUiSettings.isIndoorLevelPickerEnabled
    }

    override fun setIndoorLevelPickerEnabled(value: Boolean) {
        gmsUiSettings.isIndoorLevelPickerEnabled = value
    }

    override fun isMapToolbarEnabled(): Boolean {
        return gmsUiSettings.isMapToolbarEnabled
    }

    override fun setMapToolbarEnabled(value: Boolean) {
        gmsUiSettings.isMapToolbarEnabled = value
    }

    override fun isMyLocationButtonEnabled(): Boolean {
        return gmsUiSettings.isMyLocationButtonEnabled
    }

    override fun setMyLocationButtonEnabled(value: Boolean) {
        gmsUiSettings.isMyLocationButtonEnabled = value
    }

    override fun isRotateGesturesEnabled(): Boolean {
        return gmsUiSettings.isRotateGesturesEnabled
    }

    override fun setRotateGesturesEnabled(value: Boolean) {
        gmsUiSettings.isRotateGesturesEnabled = value
    }

    override fun isScrollGesturesEnabled(): Boolean {
        return gmsUiSettings.isScrollGesturesEnabled
    }

    override fun setScrollGesturesEnabled(value: Boolean) {
        gmsUiSettings.isScrollGesturesEnabled = value
    }

    override fun isTiltGesturesEnabled(): Boolean {
        return gmsUiSettings.isTiltGesturesEnabled
    }

    override fun setTiltGesturesEnabled(value: Boolean) {
        gmsUiSettings.isTiltGesturesEnabled = value
    }

    override fun isZoomControlsEnabled(): Boolean {
        return gmsUiSettings.isZoomControlsEnabled
    }

    override fun setZoomControlsEnabled(value: Boolean) {
        gmsUiSettings.isZoomControlsEnabled = value
    }

    override fun isZoomGesturesEnabled(): Boolean {
        return gmsUiSettings.isZoomGesturesEnabled
    }

    /**
     * Zoom gestures are stored apart from the zoom controls above, so switching one leaves the
     * other unchanged.
     */
    override fun setZoomGesturesEnabled(value: Boolean) {
        gmsUiSettings.isZoomGesturesEnabled = value
    }

}
