/*
 * Describes map UI toggles for on-screen controls and gestures. Each toggle is a pair of an is
 * getter and a set method taking a Boolean. Alongside them sits the Google Maps UiSettings,
 * imported under the GMSUiSettings alias, that an implementation works on.
 */
package co.selrania.android.mobileservices.map.mapview.compitability.uisettings

import com.google.android.gms.maps.UiSettings as GMSUiSettings

interface IMSUiSettings {

    val gmsUiSettings: GMSUiSettings

    fun isCompassEnabled(): Boolean
    fun setCompassEnabled(value: Boolean)

    fun isIndoorLevelPickerEnabled(): Boolean
    fun setIndoorLevelPickerEnabled(value: Boolean)

    fun isMapToolbarEnabled(): Boolean
    fun setMapToolbarEnabled(value: Boolean)

    fun isMyLocationButtonEnabled(): Boolean
    fun setMyLocationButtonEnabled(value: Boolean)

    fun isRotateGesturesEnabled(): Boolean
    fun setRotateGesturesEnabled(value: Boolean)

    fun isScrollGesturesEnabled(): Boolean
    fun setScrollGesturesEnabled(value: Boolean)

    fun isTiltGesturesEnabled(): Boolean
    fun setTiltGesturesEnabled(value: Boolean)

    fun isZoomControlsEnabled(): Boolean
    fun setZoomControlsEnabled(value: Boolean)

    fun isZoomGesturesEnabled(): Boolean
    fun setZoomGesturesEnabled(value: Boolean)
}
